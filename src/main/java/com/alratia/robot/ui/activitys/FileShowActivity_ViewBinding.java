/*
 * Connects one FileShowActivity to the views in its content hierarchy. The constructor looks up
 * each required view by resource id and stores it in a field of the activity. It also attaches
 * click listeners to 18 views, and every one of them forwards to the activity's single onClick
 * method. unbind undoes this: it clears the activity's fields and detaches each listener. Create
 * this object after the layout is in place, and call unbind at most once when the views are no
 * longer needed.
 */
package com.alratia.robot.ui.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alratia.robot.R;
import com.alratia.robot.ui.views.CompositeImageText;
import com.alratia.robot.ui.views.CustomPotSeekBar;

import uk.co.senab.photoview.PhotoView;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding through one unbind
 * call, without knowing which views were bound.
 */
public class FileShowActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity being bound; unbind sets it to null, and that null is how a repeated
     * unbind call is detected.
     */
    private FileShowActivity target;

    /**
     * Each of these 18 fields keeps one clicked view so unbind can remove its listener later,
     * including views for play_stop, play_last and the others that have no field on the activity.
     */
    private View view7f090117;
    private View view7f090123;
    private View view7f0901c9;
    private View view7f0901ca;
    private View view7f0901c6;
    private View view7f0901c7;
    private View view7f0901c8;
    private View view7f0901c5;
    private View view7f09008a;
    private View view7f090089;
    private View view7f0901c4;
    private View view7f09005d;
    private View view7f09005b;
    private View view7f090059;
    private View view7f09005f;
    private View view7f090121;
    private View view7f090120;
    private View view7f090128;

    /**
     * Binds against the whole window, so any view id in the activity's content can be resolved.
     */
    public FileShowActivity_ViewBinding(FileShowActivity target) {
        // The decor view exists only once the window is set up, and the ids are found only after
        // setContentView has inflated the layout; calling this earlier leads to the required-view
        // lookups failing.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds all views found under source; target is final because each anonymous listener below
     * captures it and calls onClick on it.
     */
    public FileShowActivity_ViewBinding(final FileShowActivity target, View source) {
        this.target = target;

        // Reused scratch variable that holds each clicked view between its lookup, its cast and
        // its listener registration.
        View view;
        // findRequiredView throws instead of returning null when the id is absent, and its
        // description text names the field and method that needed the view, so a layout mismatch
        // fails here at bind time rather than later as a null pointer.
        view = Utils.findRequiredView(source, R.id.img_authority, "field 'imgAuthority' and method 'onClick'");
        // castView checks the found view against ImageView and fails with the same descriptive
        // message if the layout holds a different widget type under this id.
        target.imgAuthority = Utils.castView(view, R.id.img_authority, "field 'imgAuthority'", ImageView.class);
        // The view is kept in this class as well as on the activity, because unbind clears the
        // activity field before it detaches the listener and still needs a reference to the view.
        view7f090117 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has
        // finished handling the current one, so one tap causes one onClick call; doClick passes
        // the clicked view, letting onClick tell buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_connectedState, "field 'imgConnectedState' and method 'onClick'");
        target.imgConnectedState = Utils.castView(view, R.id.img_connectedState, "field 'imgConnectedState'", ImageView.class);
        view7f090123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Views from here on are display-only: findRequiredViewAsType does lookup and type check
        // in one step and attaches no listener, so nothing for them is kept in this class.
        target.imgConnectedWarning = Utils.findRequiredViewAsType(source, R.id.img_connectedWarning, "field 'imgConnectedWarning'", ImageView.class);
        target.tvDeviceBattery = Utils.findRequiredViewAsType(source, R.id.tv_deviceBattery, "field 'tvDeviceBattery'", TextView.class);
        target.tvTerminalBattery = Utils.findRequiredViewAsType(source, R.id.tv_terminalBattery, "field 'tvTerminalBattery'", TextView.class);
        target.photoViewPic = Utils.findRequiredViewAsType(source, R.id.photoView_pic, "field 'photoViewPic'", PhotoView.class);
        target.recyclerViewPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_pic, "field 'recyclerViewPic'", RecyclerView.class);
        target.mLlContainerQuexianShow = Utils.findRequiredViewAsType(source, R.id.ll_container_quexianShow, "field 'mLlContainerQuexianShow'", LinearLayout.class);
        target.mTvQuexianCount = Utils.findRequiredViewAsType(source, R.id.tv_title_picQuexian, "field 'mTvQuexianCount'", TextView.class);
        target.mQuexianShow = Utils.findRequiredViewAsType(source, R.id.rcy_quexianDetailShow, "field 'mQuexianShow'", RecyclerView.class);
        target.picShowBottomContainer = Utils.findRequiredViewAsType(source, R.id.pic_show_bottom_container, "field 'picShowBottomContainer'", LinearLayout.class);
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.containerPicturePlayer = Utils.findRequiredViewAsType(source, R.id.container_picturePlayer, "field 'containerPicturePlayer'", RelativeLayout.class);
        target.containerVideoPlayer = Utils.findRequiredViewAsType(source, R.id.container_video_player, "field 'containerVideoPlayer'", RelativeLayout.class);
        target.playerSurface = Utils.findRequiredViewAsType(source, R.id.player_surface, "field 'playerSurface'", VideoView.class);
        target.playerSeekbar = Utils.findRequiredViewAsType(source, R.id.player_seekbar, "field 'playerSeekbar'", SeekBar.class);
        target.tvVideoAllTime = Utils.findRequiredViewAsType(source, R.id.tv_video_allTime, "field 'tvVideoAllTime'", TextView.class);
        target.tvVideoCurrentTime = Utils.findRequiredViewAsType(source, R.id.tv_video_currentTime, "field 'tvVideoCurrentTime'", TextView.class);
        target.tvVideoPlaySpeed = Utils.findRequiredViewAsType(source, R.id.tv_video_playSpeed, "field 'tvVideoPlaySpeed'", TextView.class);
        // play_start is both stored on the activity and clickable, so it follows the same find,
        // cast, store and listen steps as the image views at the top.
        view = Utils.findRequiredView(source, R.id.play_start, "field 'playStart' and method 'onClick'");
        target.playStart = Utils.castView(view, R.id.play_start, "field 'playStart'", ImageView.class);
        view7f0901c9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvDiskSize = Utils.findRequiredViewAsType(source, R.id.tv_fileActivty_diskSize, "field 'tvDiskSize'", TextView.class);
        target.mRl_file_edit_normal = Utils.findRequiredViewAsType(source, R.id.rl_file_edit_normal, "field 'mRl_file_edit_normal'", LinearLayout.class);
        target.mLl_file_edit = Utils.findRequiredViewAsType(source, R.id.ll_file_edit, "field 'mLl_file_edit'", LinearLayout.class);
        target.cit_file_all_choose = Utils.findRequiredViewAsType(source, R.id.cit_file_all_choose, "field 'cit_file_all_choose'", CompositeImageText.class);
        target.cit_file_copy = Utils.findRequiredViewAsType(source, R.id.cit_file_copy, "field 'cit_file_copy'", CompositeImageText.class);
        target.mCustomPotSeekBar = Utils.findRequiredViewAsType(source, R.id.cpsb_picPot, "field 'mCustomPotSeekBar'", CustomPotSeekBar.class);
        // mXmlInfoContainer is looked up without a type argument, so any view class under this id
        // is accepted and no cast check happens.
        target.mXmlInfoContainer = Utils.findRequiredView(source, R.id.ff_container_centerShow, "field 'mXmlInfoContainer'");
        target.mTvXmlInfoShow = Utils.findRequiredViewAsType(source, R.id.tv_quexian_show_invideo, "field 'mTvXmlInfoShow'", TextView.class);
        target.mRecyPicQuexianShowInVideo = Utils.findRequiredViewAsType(source, R.id.recy_picQuexianShowInVideo, "field 'mRecyPicQuexianShowInVideo'", RecyclerView.class);
        target.mImgQuexianPicInVideo = Utils.findRequiredViewAsType(source, R.id.img_quexianPicInVideo, "field 'mImgQuexianPicInVideo'", PhotoView.class);
        target.mRecyPicQuexian = Utils.findRequiredViewAsType(source, R.id.recyclerView_queXianPic, "field 'mRecyPicQuexian'", RecyclerView.class);
        target.mRlContainerQueXianPic = Utils.findRequiredViewAsType(source, R.id.rl_container_queXianPic, "field 'mRlContainerQueXianPic'", RelativeLayout.class);
        target.tvCrawlerBattery1 = Utils.findRequiredViewAsType(source, R.id.tv_crawler1Battery, "field 'tvCrawlerBattery1'", TextView.class);
        target.tvCrawlerBattery2 = Utils.findRequiredViewAsType(source, R.id.tv_crawler2Battery, "field 'tvCrawlerBattery2'", TextView.class);
        target.tvCrawlerBattery1Title = Utils.findRequiredViewAsType(source, R.id.tvCrawler1BatteryTitle, "field 'tvCrawlerBattery1Title'", TextView.class);
        target.tvCrawlerBattery2Title = Utils.findRequiredViewAsType(source, R.id.tvCrawler2BatteryTitle, "field 'tvCrawlerBattery2Title'", TextView.class);
        // From here on the ids are bound only for clicks: the description mentions just the
        // method, there is no activity field, and the view reference in this class is the only
        // handle to it.
        view = Utils.findRequiredView(source, R.id.play_stop, "method 'onClick'");
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_last, "method 'onClick'");
        view7f0901c6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_next, "method 'onClick'");
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_slow, "method 'onClick'");
        view7f0901c8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_fast, "method 'onClick'");
        view7f0901c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // These composite buttons and the cit_file flClick ids below are bound separately from
        // cit_file_all_choose and cit_file_copy stored earlier; only the flClick ids receive
        // clicks, while the stored views are used for display.
        view = Utils.findRequiredView(source, R.id.compositeImgTv_pic_goBack, "method 'onClick'");
        view7f09008a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.compositeImgTv_pic_edit_flClick, "method 'onClick'");
        view7f090089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_cut, "method 'onClick'");
        view7f0901c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cit_file_delete_flClick, "method 'onClick'");
        view7f09005d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cit_file_copy_flClick, "method 'onClick'");
        view7f09005b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cit_file_all_choose_flClick, "method 'onClick'");
        view7f090059 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.cit_file_edit_cancel_flClick, "method 'onClick'");
        view7f09005f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The remaining cancel and exit views also route to the shared onClick, so adding a new
        // clickable id means adding a field here, a block in the constructor, and a matching
        // detach in unbind.
        view = Utils.findRequiredView(source, R.id.img_cancle_inVisible, "method 'onClick'");
        view7f090121 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_cancleX_quexianPicList, "method 'onClick'");
        view7f090120 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_exit, "method 'onClick'");
        view7f090128 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * Releases the activity: clears all 36 view fields on it and removes all 18 listeners, so the
     * views no longer reference the activity through the captured target.
     */
    @Override
    public void unbind() {
        FileShowActivity target = this.target;
        // A second call finds target already null and throws, so callers must make sure unbind
        // runs exactly once per binding.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the field resets so that even if a later step throws, this
        // binding counts as already released.
        this.target = null;

        // The activity's fields are set to null so its code cannot keep using views from a
        // hierarchy that is being torn down; any access after unbind throws a NullPointerException
        // instead of touching stale views.
        target.imgAuthority = null;
        target.imgConnectedState = null;
        target.imgConnectedWarning = null;
        target.tvDeviceBattery = null;
        target.tvTerminalBattery = null;
        target.photoViewPic = null;
        target.recyclerViewPic = null;
        target.mLlContainerQuexianShow = null;
        target.mTvQuexianCount = null;
        target.mQuexianShow = null;
        target.picShowBottomContainer = null;
        target.searchEdit = null;
        target.containerPicturePlayer = null;
        target.containerVideoPlayer = null;
        target.playerSurface = null;
        target.playerSeekbar = null;
        target.tvVideoAllTime = null;
        target.tvVideoCurrentTime = null;
        target.tvVideoPlaySpeed = null;
        target.playStart = null;
        target.tvDiskSize = null;
        target.mRl_file_edit_normal = null;
        target.mLl_file_edit = null;
        target.cit_file_all_choose = null;
        target.cit_file_copy = null;
        target.mCustomPotSeekBar = null;
        target.mXmlInfoContainer = null;
        target.mTvXmlInfoShow = null;
        target.mRecyPicQuexianShowInVideo = null;
        target.mImgQuexianPicInVideo = null;
        target.mRecyPicQuexian = null;
        target.mRlContainerQueXianPic = null;
        target.tvCrawlerBattery1 = null;
        target.tvCrawlerBattery2 = null;
        target.tvCrawlerBattery1Title = null;
        target.tvCrawlerBattery2Title = null;

        // Each listener is detached before its reference is dropped; the views here were all set
        // in the constructor, so none of these fields is null unless unbind had already run, which
        // the check above rules out.
        view7f090117.setOnClickListener(null);
        view7f090117 = null;
        view7f090123.setOnClickListener(null);
        view7f090123 = null;
        view7f0901c9.setOnClickListener(null);
        view7f0901c9 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f0901c6.setOnClickListener(null);
        view7f0901c6 = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0901c8.setOnClickListener(null);
        view7f0901c8 = null;
        view7f0901c5.setOnClickListener(null);
        view7f0901c5 = null;
        view7f09008a.setOnClickListener(null);
        view7f09008a = null;
        view7f090089.setOnClickListener(null);
        view7f090089 = null;
        view7f0901c4.setOnClickListener(null);
        view7f0901c4 = null;
        view7f09005d.setOnClickListener(null);
        view7f09005d = null;
        view7f09005b.setOnClickListener(null);
        view7f09005b = null;
        view7f090059.setOnClickListener(null);
        view7f090059 = null;
        view7f09005f.setOnClickListener(null);
        view7f09005f = null;
        view7f090121.setOnClickListener(null);
        view7f090121 = null;
        view7f090120.setOnClickListener(null);
        view7f090120 = null;
        view7f090128.setOnClickListener(null);
        view7f090128 = null;
    }
}
