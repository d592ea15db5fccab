/*
 * Holds the LiveData that HomeCallback fills; its Boolean is true only when the model beside it is
 * present.
 */
package app.data.repository;

import com.norvivel.earncash.models.HomeDataModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.Pair;

public final class HomeHolder {
    public final MutableLiveData<Pair<Boolean, HomeDataModel>> homeResult = new MutableLiveData<>();

    public HomeHolder() {
    }
}
