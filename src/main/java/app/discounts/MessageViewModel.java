/*
 * Holds one String MutableLiveData for messages; getMessages returns that same final instance to
 * observers and writers alike.
 */
package app.discounts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class MessageViewModel extends ViewModel {

    private final MutableLiveData<String> messages = new MutableLiveData();

    public final MutableLiveData<String> getMessages() {
        return this.messages;
    }
}
