/*
 * Connects PicShowActivity's annotated view fields and its back button to the layout. The
 * constructor finds each view by ID and stores it into the activity. The back button gets a
 * debounced listener that forwards to onViewClicked. unbind clears the fields and the listener,
 * and throws if called a second time.
 */
package com.alratia.robot.ui.activitys;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;

import uk.co.senab.photoview.PhotoView;

public class PicShowActivity_ViewBinding implements Unbinder {
  private PicShowActivity target;

  private View view7f090115;

  public PicShowActivity_ViewBinding(PicShowActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PicShowActivity_ViewBinding(final PicShowActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing from the layout or the view has a different type, so
    // binding fails immediately rather than leaving a field null.
    target.llFileTopContainer = Utils.findRequiredViewAsType(source, R.id.ll_fileTopContainer, "field 'llFileTopContainer'", LinearLayout.class);
    target.photoViewPic = Utils.findRequiredViewAsType(source, R.id.photoView_pic, "field 'photoViewPic'", PhotoView.class);
    target.pvSonar2dView = Utils.findRequiredViewAsType(source, R.id.pv_sonarJpg, "field 'pvSonar2dView'", PhotoView.class);
    target.tvTitlePicQuexian = Utils.findRequiredViewAsType(source, R.id.tv_title_picQuexian, "field 'tvTitlePicQuexian'", TextView.class);
    target.recyPicQuexian = Utils.findRequiredViewAsType(source, R.id.recy_picQuexian, "field 'recyPicQuexian'", RecyclerView.class);
    target.llQuexianContainer = Utils.findRequiredViewAsType(source, R.id.ll_quexianContainer, "field 'llQuexianContainer'", LinearLayout.class);
    target.rlRightContainer = Utils.findRequiredViewAsType(source, R.id.rl_rightContainer, "field 'rlRightContainer'", RelativeLayout.class);
    target.containerPicturePlayer = Utils.findRequiredViewAsType(source, R.id.container_picturePlayer, "field 'containerPicturePlayer'", RelativeLayout.class);
    // The button is kept in a field only so unbind can detach its listener; the debounce ignores a
    // repeat tap until the main thread has handled the first.
    view7f090115 = Utils.findRequiredView(source, R.id.img2btn_gobackFileShow, "method 'onViewClicked'");
    view7f090115.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PicShowActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no view references after unbinding.
    target.llFileTopContainer = null;
    target.photoViewPic = null;
    target.pvSonar2dView = null;
    target.tvTitlePicQuexian = null;
    target.recyPicQuexian = null;
    target.llQuexianContainer = null;
    target.rlRightContainer = null;
    target.containerPicturePlayer = null;

    view7f090115.setOnClickListener(null);
    view7f090115 = null;
  }
}
