/*
 * Drives a bottom sheet for picking either a gender or an age band together with a constellation
 * from wheel pickers. The constructor binds the views with ButterKnife and fills each picker with
 * labels resolved from integer option codes. Picker callbacks store the chosen code, not its
 * label. setSelectedGender or setSelectedAgeAndConstellation shows the sheet and records the menu
 * type, which doneClicked uses to pick the listener callback that reports the stored codes.
 */
package com.fendevan.account.ui.profile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fendevan.account.R;
import com.fendevan.common.component.api.StringResMapper;
import com.fendevan.editorwidget.FontWheelPicker;

import app.permission.AnimationUtils2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UserProfileBottomMenuController implements FontWheelPicker.OnItemSelectedListener {

  private final View rootView;
  private final Unbinder unbinder;

  @BindView(R.id.wheelPickerGender)
  FontWheelPicker wheelPickerGender;
  @BindView(R.id.wheelPickerAge)
  FontWheelPicker wheelPickerAge;
  @BindView(R.id.wheelPickerConstellation)
  FontWheelPicker wheelPickerConstellation;
  @BindView(R.id.flAgeAndConstellation)
  View flAgeAndConstellation;
  @BindView(R.id.tvBottomMenuTitle)
  TextView tvBottomMenuTitle;
  @BindView(R.id.cvMenu)
  CardView cvMenu;

  /**
   * Position i in a picker stands for element i of its list, so labels and option lists share one
   * order.
   */
  private List<Integer> ageOptions;
  private List<Integer> constellationOptions;
  private List<Integer> genderOptions;
  /**
   * 0 means gender, 1 means age and constellation; the field is 0 until showMenu runs.
   */
  private int currentMenuType;

  /**
   * Hold codes from the option lists, not wheel positions; each starts at 0 until a show method or
   * picker callback sets it.
   */
  private int selectedGender;
  private int selectedAge;
  private int selectedConstellation;

  private SelectionListener doneListener;

  public UserProfileBottomMenuController(@NonNull View source) {
    rootView = source;
    unbinder = ButterKnife.bind(this, rootView);

    setupAgePicker();
    setupConstellationPicker();
    setupGenderPicker();
  }

  private void setupAgePicker() {
    ageOptions = Arrays.asList(50, 60, 70, 80, 90, 100, 110);
    List<String> ageData = new ArrayList<>();
    for (Integer i : ageOptions) {
      ageData.add(rootView.getResources().getString(StringResMapper.getAgeStringRes(i)));
    }
    wheelPickerAge.setData(ageData);
    wheelPickerAge.setOnItemSelectedListener(this);
  }

  private void setupConstellationPicker() {
    constellationOptions = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11);
    List<String> constellationData = new ArrayList<>();
    for (Integer i : constellationOptions) {
      constellationData.add(rootView.getResources().getString(StringResMapper.getConstellationStringRes(i)));
    }
    wheelPickerConstellation.setData(constellationData);
    wheelPickerConstellation.setOnItemSelectedListener(this);
  }

  private void setupGenderPicker() {
    genderOptions = Arrays.asList(1, 2);
    List<String> genderData = new ArrayList<>();
    for (Integer i : genderOptions) {
      genderData.add(rootView.getResources().getString(StringResMapper.getGenderStringRes(i)));
    }
    wheelPickerGender.setData(genderData);
    wheelPickerGender.setOnItemSelectedListener(this);
  }

  @Override
  public void onItemSelected(FontWheelPicker picker, Object data, int position) {
    if (picker == wheelPickerAge) {
      selectedAge = ageOptions.get(position);
    } else if (picker == wheelPickerConstellation) {
      selectedConstellation = constellationOptions.get(position);
    } else if (picker == wheelPickerGender) {
      selectedGender = genderOptions.get(position);
    }
  }

  public void release() {
    unbinder.unbind();
  }

  @OnClick
  void cancelClicked() {
    hideMenu();
  }

  public void hideMenu() {
    // Slides out over 200 ms; the sheet and card become invisible only when the animation ends, so
    // the card stays visible while it moves.
    YoYo.with(Techniques.SlideOutDown)
        .duration(200)
        .withListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            rootView.setVisibility(View.INVISIBLE);
            cvMenu.setVisibility(View.INVISIBLE);
          }
        })
        .playOn(cvMenu);
  }

  @OnClick
  void doneClicked() {
    // With no listener set, Done does nothing; in either case the menu is not hidden here.
    if (currentMenuType == 1) {
      if (doneListener != null) {
        doneListener.onAgeConstellationDone(selectedAge, selectedConstellation);
      }
    } else if (currentMenuType == 0) {
      if (doneListener != null) {
        doneListener.onGenderDone(selectedGender);
      }
    }
  }

  public void setDoneListener(SelectionListener listener) {
    doneListener = listener;
  }

  public void setSelectedAgeAndConstellation(int age, int constellation) {
    // Negative inputs fall back to 50 and 0. An age not in the list, e.g. 55, gives index -1, so
    // the wheel shows position 0 and selectedAge is reset to 50 to match it.
    selectedAge = (age < 0 ? 50 : age);
    selectedConstellation = (constellation < 0 ? 0 : constellation);
    int idx = ageOptions.indexOf(selectedAge);
    wheelPickerAge.setSelectedItemPosition(idx < 0 ? 0 : idx);
    selectedAge = ageOptions.get(idx < 0 ? 0 : idx);
    idx = constellationOptions.indexOf(selectedConstellation);
    wheelPickerConstellation.setSelectedItemPosition(idx >= 0 ? idx : 0);
    showMenu(1);
  }

  public void setSelectedGender(int gender) {
    // Zero or negative becomes 1; a value outside genderOptions leaves the wheel at position 0 but
    // keeps selectedGender as given.
    selectedGender = (gender <= 0 ? 1 : gender);
    int idx = genderOptions.indexOf(selectedGender);
    wheelPickerGender.setSelectedItemPosition(idx < 0 ? 0 : idx);
    showMenu(0);
  }

  // menuType 1 shows the age and constellation pickers, 0 the gender picker.
  private void showMenu(int menuType) {
    currentMenuType = menuType;
    tvBottomMenuTitle.setText((currentMenuType == 1 ? R.string.frv_profile_age : R.string.frv_profile_gender));
    flAgeAndConstellation.setVisibility(currentMenuType == 1 ? View.VISIBLE : View.INVISIBLE);
    wheelPickerGender.setVisibility((currentMenuType == 0 ? View.VISIBLE : View.INVISIBLE));
    rootView.setVisibility(View.VISIBLE);
    AnimationUtils2.playAnimationShow(cvMenu, Techniques.SlideInUp, 200L);
  }

  @OnClick
  void menuClicked() {
    hideMenu();
  }

  /**
   * Takes clicks on the card so they do not fall through to the outer sheet, whose click hides the
   * menu.
   */
  @OnClick
  void menuContentClicked() {
    //do nothing.
  }

  // Notified when the picked values are confirmed.
  public interface SelectionListener {

    void onGenderDone(int gender);

    void onAgeConstellationDone(int age, int constellation);
  }
}
