/*
 * Connects the moderator views and the subgroup-title view of an information row to
 * CommunityInfoAdapter.InformationViewHolder. The constructor resolves each id inside source and
 * stores the cast view; unbind drops those references and can be called only once.
 */
package com.zenvatia.inkspired.adapters;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.abdularis.civ.AvatarImageView;
import com.zenvatia.inkspired.R;

public class CommunityInfoAdapter$InformationViewHolder_ViewBinding implements Unbinder {
  private CommunityInfoAdapter.InformationViewHolder target;

  @UiThread
  public CommunityInfoAdapter$InformationViewHolder_ViewBinding(CommunityInfoAdapter.InformationViewHolder target,
      View source) {
    this.target = target;

    // moderatorLayout is the container the adapter hides when there are no moderators, so it must
    // be found even in rows that show no profile.
    target.moderatorLayout = Utils.findRequiredViewAsType(source, R.id.moderator_profile_layout, "field 'moderatorLayout'", FrameLayout.class);
    target.moderatorPicture = Utils.findRequiredViewAsType(source, R.id.community_user_picture, "field 'moderatorPicture'", AvatarImageView.class);
    target.moderatorName = Utils.findRequiredViewAsType(source, R.id.community_user_name, "field 'moderatorName'", TextView.class);
    target.moderatorStatus = Utils.findRequiredViewAsType(source, R.id.community_user_status, "field 'moderatorStatus'", TextView.class);
    target.communitySubgroupsTitle = Utils.findRequiredViewAsType(source, R.id.community_subgroups_title, "field 'communitySubgroupsTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityInfoAdapter.InformationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a further unbind sees a null target and throws.
    this.target = null;

    target.moderatorLayout = null;
    target.moderatorPicture = null;
    target.moderatorName = null;
    target.moderatorStatus = null;
    target.communitySubgroupsTitle = null;
  }
}
