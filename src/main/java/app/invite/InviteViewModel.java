/*
 * View model for the invite screen that creates one InviteHolder repository at construction and
 * keeps it for the view model's lifetime.
 */
package app.invite;

import app.data.repository.InviteHolder;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class InviteViewModel extends ViewModel {
    public final InviteHolder repository;
    public InviteViewModel() {
        new MutableLiveData<String>();
        new MutableLiveData<String>();
        new MutableLiveData<String>();
        repository = new InviteHolder();
    }

}
