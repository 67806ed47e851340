/*
 * Binds UserProfileBottomMenuController to its sheet layout. The constructor finds each required
 * view by id, stores it in the controller and attaches debounced click listeners for the card,
 * Cancel, Done and the outer sheet. unbind clears those fields and listeners, and may run only
 * once.
 */
package com.fendevan.account.ui.profile;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.fendevan.account.R;
import com.fendevan.editorwidget.FontWheelPicker;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserProfileBottomMenuController_ViewBinding implements Unbinder {
  private UserProfileBottomMenuController target;
  
  private View cancelView;
  
  private View doneView;
  
  private View cvMenuView;
  
  private View menuView;
  
  @UiThread
  public UserProfileBottomMenuController_ViewBinding(UserProfileBottomMenuController target,
      View source) {
    this.target = target;
    
    target.wheelPickerGender = Utils.findRequiredViewAsType(source, R.id.wheelPickerGender, "field 'wheelPickerGender'", FontWheelPicker.class);
    target.wheelPickerAge = Utils.findRequiredViewAsType(source, R.id.wheelPickerAge, "field 'wheelPickerAge'", FontWheelPicker.class);
    target.wheelPickerConstellation = Utils.findRequiredViewAsType(source, R.id.wheelPickerConstellation, "field 'wheelPickerConstellation'", FontWheelPicker.class);
    // Stored as a plain View with no class check; only its id must exist in the layout.
    target.flAgeAndConstellation = Utils.findRequiredView(source, R.id.flAgeAndConstellation, "field 'flAgeAndConstellation'");
    // cvMenu is both a field and a click target, so it is found once and the same view is cast and
    // given the menuContentClicked listener.
    View view = Utils.findRequiredView(source, R.id.cvMenu, "field 'cvMenu' and method 'menuContentClicked'");
    target.cvMenu = Utils.castView(view, R.id.cvMenu, "field 'cvMenu'", CardView.class);
    cvMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuContentClicked();
      }
    });
    target.tvBottomMenuTitle = Utils.findRequiredViewAsType(source, R.id.tvBottomMenuTitle, "field 'tvBottomMenuTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'cancelClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "method 'doneClicked'");
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneClicked();
      }
    });
    // The outer sheet container has no controller field; its click calls menuClicked, and this
    // reference exists only so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.flBottomSheetMenu, "method 'menuClicked'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.menuClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling this.target first makes a second unbind throw instead
    // of touching views that were already cleared.
    UserProfileBottomMenuController target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    target.wheelPickerGender = null;
    target.wheelPickerAge = null;
    target.wheelPickerConstellation = null;
    target.flAgeAndConstellation = null;
    target.cvMenu = null;
    target.tvBottomMenuTitle = null;

    // The listeners capture the controller, so they are removed before the view references are
    // dropped.
    cvMenuView.setOnClickListener(null);
    cvMenuView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    menuView.setOnClickListener(null);
    menuView = null;
  }
}
