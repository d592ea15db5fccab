package app.data.repository;

import com.norvivel.earncash.models.EarningsModel;

import h.q.q;

import java.util.ArrayList;

import kotlin.Pair;

/**
 * Posts (page, list) pairs; the list is null when the load failed.
 */
public final class EarningsHolder {
    public final q<Pair<Integer, ArrayList<EarningsModel>>> earningsResult = new q<>();

    public EarningsHolder() {
    }
}
