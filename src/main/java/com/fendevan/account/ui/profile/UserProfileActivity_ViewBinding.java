/*
 * Connects a UserProfileActivity to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the activity's field, and attaches a debounced click
 * listener that calls the activity's handler method. The binding keeps its own reference to every
 * view that got a listener so unbind can later detach it. unbind clears the activity's view
 * fields, the listeners and those references, and may run only once per binding.
 */
package com.fendevan.account.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.fendevan.account.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private UserProfileActivity target;
  
  /**
   * Views kept only so unbind can remove the click listeners attached in the constructor; each of
   * these fields pairs with exactly one listener.
   */
  private View ivAvatarView;
  
  private View rlWeiboView;
  
  private View rlWeChatView;
  
  private View rlFacebookView;
  
  private View rlTwitterView;
  
  private View rlGoogleView;
  
  private View rlInsView;
  
  private View rlTiktokView;
  
  private View ivShareView;
  
  /**
   * nickNameView through updatePasswordView have no matching activity field: these rows are looked
   * up only to receive click handlers, so the binding holds the only reference to them.
   */
  private View nickNameView;
  
  private View genderView;
  
  private View ageView;
  
  private View jobView;
  
  private View camerasView;
  
  private View interestsView;
  
  private View editingToolsView;
  
  private View bioView;
  
  private View updatePasswordView;
  
  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target, View source) {
    this.target = target;
    
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // instance is stored in the activity and receives the listener.
    View view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'ivAvatarClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap runs the handler once. The listener captures the target
    // parameter, not this.target, so it keeps calling the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivAvatarClick();
      }
    });
    // Fields without a click handler use findRequiredViewAsType, which does the lookup and the
    // class check in one call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWeChat = Utils.findRequiredViewAsType(source, R.id.tvWeChat, "field 'tvWeChat'", TextView.class);
    target.tvWeiBo = Utils.findRequiredViewAsType(source, R.id.tvWeiBo, "field 'tvWeiBo'", TextView.class);
    target.ivWeiboArrow = Utils.findRequiredViewAsType(source, R.id.ivWeiboArrow, "field 'ivWeiboArrow'", ImageView.class);
    // Only the id R.id.rlWeiBo decides which view is found; the field is rlWeibo and the handler
    // rlWeiBoClick, and the differing spellings matter only in error text.
    view = Utils.findRequiredView(source, R.id.rlWeiBo, "field 'rlWeibo' and method 'rlWeiBoClick'");
    target.rlWeibo = Utils.castView(view, R.id.rlWeiBo, "field 'rlWeibo'", RelativeLayout.class);
    rlWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlWeiBoClick();
      }
    });
    // Stored without a cast, so ivWeChatArrow only has to be a View, unlike the other arrow
    // fields, which must be ImageView.
    target.ivWeChatArrow = Utils.findRequiredView(source, R.id.ivWeChatArrow, "field 'ivWeChatArrow'");
    view = Utils.findRequiredView(source, R.id.rlWeChat, "field 'rlWeChat' and method 'rlWeChatClick'");
    // No castView here: rlWeChat receives the plain View, while the other social rows are checked
    // as RelativeLayout.
    target.rlWeChat = view;
    rlWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlWeChatClick();
      }
    });
    target.tvFacebook = Utils.findRequiredViewAsType(source, R.id.tvFacebook, "field 'tvFacebook'", TextView.class);
    target.ivFacebookArrow = Utils.findRequiredViewAsType(source, R.id.ivFacebookArrow, "field 'ivFacebookArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlFacebook, "field 'rlFacebook' and method 'rlFacebookClick'");
    target.rlFacebook = Utils.castView(view, R.id.rlFacebook, "field 'rlFacebook'", RelativeLayout.class);
    rlFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlFacebookClick();
      }
    });
    target.tvTwitter = Utils.findRequiredViewAsType(source, R.id.tvTwitter, "field 'tvTwitter'", TextView.class);
    target.ivTwitterArrow = Utils.findRequiredViewAsType(source, R.id.ivTwitterArrow, "field 'ivTwitterArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlTwitter, "field 'rlTwitter' and method 'twitterClicked'");
    target.rlTwitter = Utils.castView(view, R.id.rlTwitter, "field 'rlTwitter'", RelativeLayout.class);
    rlTwitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitterClicked();
      }
    });
    target.tvGoogle = Utils.findRequiredViewAsType(source, R.id.tvGoogle, "field 'tvGoogle'", TextView.class);
    target.ivGoogleArrow = Utils.findRequiredViewAsType(source, R.id.ivGoogleArrow, "field 'ivGoogleArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlGoogle, "field 'rlGoogle' and method 'rlGoogleClick'");
    target.rlGoogle = Utils.castView(view, R.id.rlGoogle, "field 'rlGoogle'", RelativeLayout.class);
    rlGoogleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlGoogleClick();
      }
    });
    target.tvIns = Utils.findRequiredViewAsType(source, R.id.tvIns, "field 'tvIns'", TextView.class);
    target.ivInsArrow = Utils.findRequiredViewAsType(source, R.id.ivInsArrow, "field 'ivInsArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlIns, "field 'rlIns' and method 'rlInsClick'");
    target.rlIns = Utils.castView(view, R.id.rlIns, "field 'rlIns'", RelativeLayout.class);
    rlInsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlInsClick();
      }
    });
    target.tvTiktok = Utils.findRequiredViewAsType(source, R.id.tvTiktok, "field 'tvTiktok'", TextView.class);
    target.ivTiktokArrow = Utils.findRequiredViewAsType(source, R.id.ivTiktokArrow, "field 'ivTiktokArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlTiktok, "field 'rlTiktok' and method 'tiktokClicked'");
    target.rlTiktok = Utils.castView(view, R.id.rlTiktok, "field 'rlTiktok'", RelativeLayout.class);
    rlTiktokView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tiktokClicked();
      }
    });
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tvUsername, "field 'tvUsername'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    // The three tag rows must be ProfileTagFlowLayout instances, or the cast check throws during
    // binding.
    target.flowCameras = Utils.findRequiredViewAsType(source, R.id.flowCameras, "field 'flowCameras'", ProfileTagFlowLayout.class);
    target.flowEditingTools = Utils.findRequiredViewAsType(source, R.id.flowEditingTools, "field 'flowEditingTools'", ProfileTagFlowLayout.class);
    target.flowInterests = Utils.findRequiredViewAsType(source, R.id.flowInterests, "field 'flowInterests'", ProfileTagFlowLayout.class);
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tvBio, "field 'tvBio'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onShareClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
    target.llUserMoreInfo = Utils.findRequiredViewAsType(source, R.id.llUserMoreInfo, "field 'llUserMoreInfo'", LinearLayout.class);
    // From here on the rows exist only as click targets: their descriptions name just the method,
    // and the local view variable is reused for each row.
    view = Utils.findRequiredView(source, R.id.rlNickName, "method 'rlNickNameClick'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlNickNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGender, "method 'genderClicked'");
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.genderClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAge, "method 'ageClicked'");
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlJob, "method 'jobClicked'");
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jobClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCameras, "method 'camerasClicked'");
    camerasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.camerasClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlInterests, "method 'interestsClicked'");
    interestsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.interestsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEditingTools, "method 'editingToolsClicked'");
    editingToolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editingToolsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBio, "method 'bioClicked'");
    bioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bioClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUpdatePassword, "method 'updatePasswordClicked'");
    updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.updatePasswordClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local before clearing the field, so the rest of the method can still
    // reach the activity after this.target becomes null.
    UserProfileActivity target = this.target;
    // A second call finds target null and throws, so unbind may run only once per binding.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    
    // Nulling the activity's view fields drops its references to the released layout; any later
    // use of these fields in the activity sees null.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvWeChat = null;
    target.tvWeiBo = null;
    target.ivWeiboArrow = null;
    target.rlWeibo = null;
    target.ivWeChatArrow = null;
    target.rlWeChat = null;
    target.tvFacebook = null;
    target.ivFacebookArrow = null;
    target.rlFacebook = null;
    target.tvTwitter = null;
    target.ivTwitterArrow = null;
    target.rlTwitter = null;
    target.tvGoogle = null;
    target.ivGoogleArrow = null;
    target.rlGoogle = null;
    target.tvIns = null;
    target.ivInsArrow = null;
    target.rlIns = null;
    target.tvTiktok = null;
    target.ivTiktokArrow = null;
    target.rlTiktok = null;
    target.tvUsername = null;
    target.tvEmail = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvJob = null;
    target.flowCameras = null;
    target.flowEditingTools = null;
    target.flowInterests = null;
    target.tvBio = null;
    target.ivShare = null;
    target.llUserMoreInfo = null;

    // Each listener holds the activity, so it is removed from the view before the binding forgets
    // that view; nulling the field alone would leave the listener attached.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    rlWeiboView.setOnClickListener(null);
    rlWeiboView = null;
    rlWeChatView.setOnClickListener(null);
    rlWeChatView = null;
    rlFacebookView.setOnClickListener(null);
    rlFacebookView = null;
    rlTwitterView.setOnClickListener(null);
    rlTwitterView = null;
    rlGoogleView.setOnClickListener(null);
    rlGoogleView = null;
    rlInsView.setOnClickListener(null);
    rlInsView = null;
    rlTiktokView.setOnClickListener(null);
    rlTiktokView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    camerasView.setOnClickListener(null);
    camerasView = null;
    interestsView.setOnClickListener(null);
    interestsView = null;
    editingToolsView.setOnClickListener(null);
    editingToolsView = null;
    bioView.setOnClickListener(null);
    bioView = null;
    updatePasswordView.setOnClickListener(null);
    updatePasswordView = null;
  }
}
