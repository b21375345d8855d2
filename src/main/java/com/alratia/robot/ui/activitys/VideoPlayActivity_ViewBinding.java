/*
 * Binds the video playback screen's views onto fields of a VideoPlayActivity and sends clicks on
 * ten controls to that activity's single onClick handler. The constructor does every lookup at
 * once. It throws if any id is missing or has the wrong view type, and it keeps its own reference
 * to each clickable view. unbind then nulls the activity's view fields and detaches every click
 * listener it attached. It may run only once, because a second call throws.
 */
package com.alratia.robot.ui.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;
import com.alratia.robot.sonar.view.My831aView;
import com.alratia.robot.sonar.view.MySedimentView;
import com.alratia.robot.ui.views.VideoPlayerIJK2;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are still live.
   */
  private VideoPlayActivity target;

  /**
   * These clickable views are kept here only so unbind can remove their listeners, since several
   * of them have no matching field on the activity.
   */
  private View playStartView;
  private View videoPlaySonarView;
  private View videoPlayProfileView;
  private View playStopView;
  private View playLastView;
  private View playNextView;
  private View playSlowView;
  private View playFastView;
  private View playCutView;
  private View goBackView;

  /**
   * Uses the window's decor view as the root, so it should run after the content view is set, or
   * the lookups below cannot find their ids.
   */
  public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final so the anonymous click listeners below can capture it.
   */
  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field when the id is absent, and
    // it fails the same way when the view is not of the given class.
    target.containerVideoPlayer = Utils.findRequiredViewAsType(source, R.id.container_video_player, "field 'containerVideoPlayer'", RelativeLayout.class);
    target.playerSurface = Utils.findRequiredViewAsType(source, R.id.player_surface, "field 'playerSurface'", VideoPlayerIJK2.class);
    target.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'playerSeekbar'", SeekBar.class);
    target.tvVideoAllTime = Utils.findRequiredViewAsType(source, R.id.tv_video_allTime, "field 'tvVideoAllTime'", TextView.class);
    target.tvVideoCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_video_currentTime, "field 'tvVideoCurrentTime'", TextView.class);
    target.tvVideoPlaySpeed = Utils.findRequiredViewAsType(source, R.id.tv_video_playSpeed, "field 'tvVideoPlaySpeed'", TextView.class);
    // For a view that is both a field and a click target, the view is found once as a plain View
    // and then cast for the field. That same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.play_start, "field 'playStart' and method 'onClick'");
    target.playStart = Utils.castView(view, R.id.play_start, "field 'playStart'", ImageView.class);
    playStartView = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sonar2DView = Utils.findRequiredViewAsType(source, R.id.sonar_2dView, "field 'sonar2DView'", My831aView.class);
    target.mySedimentView = Utils.findRequiredViewAsType(source, R.id.mySedimentView, "field 'mySedimentView'", MySedimentView.class);
    target.rlSonar2DContainer = Utils.findRequiredViewAsType(source, R.id.rl_sonar2DContainer, "field 'rlSonar2DContainer'", RelativeLayout.class);
    // Filled from the rl_depositionContainer id, although the field is named for sediment.
    target.rlSedimentContainer = Utils.findRequiredViewAsType(source, R.id.rl_depositionContainer, "field 'rlSedimentContainer'", RelativeLayout.class);
    target.recyPicInVideo = Utils.findRequiredViewAsType(source, R.id.recy_PicInfVideo, "field 'recyPicInVideo'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.video_play_sonar, "field 'videoPlaySonar' and method 'onClick'");
    target.videoPlaySonar = Utils.castView(view, R.id.video_play_sonar, "field 'videoPlaySonar'", ImageView.class);
    videoPlaySonarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field written here is videoPayProfile, spelled that way on the activity.
    view = Utils.findRequiredView(source, R.id.video_play_profile, "field 'videoPayProfile' and method 'onClick'");
    target.videoPayProfile = Utils.castView(view, R.id.video_play_profile, "field 'videoPayProfile'", ImageView.class);
    videoPlayProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The controls from here on are click-only and give the activity no field. They all share
    // onClick, which receives the clicked view as its argument.
    view = Utils.findRequiredView(source, R.id.play_stop, "method 'onClick'");
    playStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_last, "method 'onClick'");
    playLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_next, "method 'onClick'");
    playNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_slow, "method 'onClick'");
    playSlowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_fast, "method 'onClick'");
    playFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_cut, "method 'onClick'");
    playCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2btn_gobackFileShow, "method 'onClick'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared first, so a second unbind throws instead of
    // clearing the fields again.
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields bound above are nulled; the click-only views have no activity field to
    // clear.
    target.containerVideoPlayer = null;
    target.playerSurface = null;
    target.playerSeekbar = null;
    target.tvVideoAllTime = null;
    target.tvVideoCurrentTime = null;
    target.tvVideoPlaySpeed = null;
    target.playStart = null;
    target.sonar2DView = null;
    target.mySedimentView = null;
    target.rlSonar2DContainer = null;
    target.rlSedimentContainer = null;
    target.recyPicInVideo = null;
    target.videoPlaySonar = null;
    target.videoPayProfile = null;

    // Each listener is detached before its reference is dropped, so the view stops calling into
    // the activity after unbind.
    playStartView.setOnClickListener(null);
    playStartView = null;
    videoPlaySonarView.setOnClickListener(null);
    videoPlaySonarView = null;
    videoPlayProfileView.setOnClickListener(null);
    videoPlayProfileView = null;
    playStopView.setOnClickListener(null);
    playStopView = null;
    playLastView.setOnClickListener(null);
    playLastView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    playSlowView.setOnClickListener(null);
    playSlowView = null;
    playFastView.setOnClickListener(null);
    playFastView = null;
    playCutView.setOnClickListener(null);
    playCutView = null;
    goBackView.setOnClickListener(null);
    goBackView = null;
  }
}
