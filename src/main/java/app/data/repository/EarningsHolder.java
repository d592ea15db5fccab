/*
 * Holds the LiveData that EarningsCallback posts page results into; a null list in the Pair marks
 * a failed page.
 */
package app.data.repository;

import com.norvivel.earncash.models.EarningsModel;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import kotlin.Pair;

public final class EarningsHolder {
    public final MutableLiveData<Pair<Integer, ArrayList<EarningsModel>>> earningsResult = new MutableLiveData<>();

    public EarningsHolder() {
    }
}
