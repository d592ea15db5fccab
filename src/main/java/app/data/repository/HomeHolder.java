package app.data.repository;

import com.norvivel.earncash.models.HomeDataModel;

import h.q.q;

import kotlin.Pair;

/**
 * Holds the latest home result; data is present only when the flag is true.
 */
public final class HomeHolder {
    public final q<Pair<Boolean, HomeDataModel>> homeResult = new q<>();

    public HomeHolder() {
    }
}
