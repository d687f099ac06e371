/*
 * Holds final references to a debug settings screen's views. These are buttons to clear the cache,
 * for logs and to copy a token, a debug switch, text views named for version, device id, fcm
 * token, profile id and status, and a nested toolbar binding. The constructor forwards the binding
 * component, root and local field count to ViewDataBinding and stores each view. Subclasses
 * implement setViewModel to supply the DebugMenuViewModel kept in the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.debugmenu.DebugMenuViewModel;

public abstract class SettingsBinding extends ViewDataBinding {

    public final AppCompatButton clearCacheButton;
    public final TextView versionText;
    public final SwitchCompat debugSwitch;
    public final AppCompatButton logButton;
    public final TextView deviceIdText;
    public final TextView fcmTokenText;
    public final TextView profileIdText;
    public final TextView statusText;
    public final AbstractToolbarBinding toolbarInclude;
    public final AppCompatButton copyTokenButton;
    protected DebugMenuViewModel viewModel;

    protected SettingsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton clearCacheButton, TextView versionText, SwitchCompat debugSwitch, AppCompatButton button, TextView deviceIdText, TextView fcmTokenText, TextView profileIdText, TextView statusText, AbstractToolbarBinding toolbarInclude, AppCompatButton copyTokenButton) {
        super(bindingComponent, root, localFieldCount);
        this.clearCacheButton = clearCacheButton;
        this.versionText = versionText;
        this.debugSwitch = debugSwitch;
        // The fourth view parameter, named button, is the one kept as logButton.
        this.logButton = button;
        this.deviceIdText = deviceIdText;
        this.fcmTokenText = fcmTokenText;
        this.profileIdText = profileIdText;
        this.statusText = statusText;
        this.toolbarInclude = toolbarInclude;
        this.copyTokenButton = copyTokenButton;
    }

    public abstract void setViewModel(DebugMenuViewModel viewModel);
}
