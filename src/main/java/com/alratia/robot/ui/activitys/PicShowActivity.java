/*
 * Displays a picture file whose path arrives in the "path" extra, together with any companion
 * files sharing its base name. The picture is loaded through Glide into a zoomable PhotoView. A
 * matching .xml file is parsed on the shared executor into defect details for the list on the
 * right, and a matching "_Sonar.jpg" file is shown in a second PhotoView. The right-hand panel is
 * hidden or rearranged depending on which companions exist. The adapter is created before the
 * companion search because the parse result is posted into it.
 */
package com.alratia.robot.ui.activitys;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseActivity;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.ui.adapters.PicQXShowAdapter;
import com.alratia.robot.utils.Debug;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.PullXmlParseUtil;
import com.bumptech.glide.Glide;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

public class PicShowActivity extends BaseActivity {
    @BindView(R.id.ll_fileTopContainer)
    LinearLayout llFileTopContainer;
    @BindView(R.id.photoView_pic)
    PhotoView photoViewPic;
    @BindView(R.id.pv_sonarJpg)
    PhotoView pvSonar2dView;
    @BindView(R.id.tv_title_picQuexian)
    TextView tvTitlePicQuexian;
    @BindView(R.id.recy_picQuexian)
    RecyclerView recyPicQuexian;
    @BindView(R.id.ll_quexianContainer)
    LinearLayout llQuexianContainer;
    @BindView(R.id.rl_rightContainer)
    RelativeLayout rlRightContainer;
    @BindView(R.id.container_picturePlayer)
    RelativeLayout containerPicturePlayer;
    private String mPicPath;
    private PicQXShowAdapter picQXShowAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pic_show;
    }

    @OnClick({R.id.img2btn_gobackFileShow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img2btn_gobackFileShow:
                this.finish();
                break;
        }
    }

    @Override
    protected void doAfterContentView() {
        super.doAfterContentView();
        String path = getIntent().getStringExtra("path");
        mPicPath = path;
        // With no path, nothing is loaded and the list adapter is never created.
        if (null == path) return;
        showPic(path, photoViewPic);
        initRecy();
        findFuJian(mPicPath);
    }

    private void initRecy() {
        recyPicQuexian.setLayoutManager(new LinearLayoutManager(context()));
        picQXShowAdapter = new PicQXShowAdapter(context());
        recyPicQuexian.setAdapter(picQXShowAdapter);
    }

    private void findFuJian(String mPicPath) {
        // Paths without a dot are skipped, so no companion search runs and the right panel keeps
        // its layout defaults.
        if (!mPicPath.contains(".")) return;
//        互相寻找 自己相关联的文件

        String xmlPath = FileUtil.replacePostFix(mPicPath, ".xml");
        String jpgPath = FileUtil.replacePostFix(mPicPath, "_Sonar.jpg");
        // Existence is checked once here, and each flag then drives one branch below.
        File xmlFile = new File(xmlPath);
        File jpgFile = new File(jpgPath);
        boolean xmlExist = xmlFile.exists();
        boolean jpgExist = jpgFile.exists();
        // With neither companion present, the whole right panel is hidden and nothing else is
        // adjusted.
        if (xmlExist || jpgExist) {

        } else {
            rlRightContainer.setVisibility(View.GONE);
            return;
        }
        if (xmlExist) {
            findXml(xmlPath);
        } else {
            // Without the xml, the defect list is hidden and the sonar view is centred in the
            // panel with a floating border background.
            llQuexianContainer.setVisibility(View.GONE);
            rlRightContainer.setBackground(getResources().getDrawable(R.drawable.bg_border_radius_float));
            RelativeLayout.LayoutParams pvSonar2dViewlp = (RelativeLayout.LayoutParams) pvSonar2dView.getLayoutParams();
            pvSonar2dViewlp.addRule(RelativeLayout.CENTER_IN_PARENT);
            pvSonar2dView.setLayoutParams(pvSonar2dViewlp);
        }

        if (jpgExist) {
            showSonarJpg(jpgPath);
        } else {
            // The sonar view is hidden when only the xml exists.
            pvSonar2dView.setVisibility(View.GONE);
        }
    }

    private void showSonarJpg(String jpgPath) {
        pvSonar2dView.setVisibility(View.VISIBLE);
        // ImageView.setImageURI decodes the file on the calling UI thread, unlike the Glide load
        // used for the main picture.
        pvSonar2dView.setImageURI(Uri.fromFile(new File(jpgPath)));
    }

    private void findXml(String xmlPath) {
        // Parsing runs on the shared executor, away from the UI thread. The adapter is updated
        // only via runOnUiThread and only when the parse returns at least one defect detail, so a
        // null or empty result leaves the list as it was.
        BaseApplication.MAIN_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                PipeDefectImage pipeDefectImage = PullXmlParseUtil.getPicQueXianXml(xmlPath);
                if (null != pipeDefectImage && (null != pipeDefectImage.getPipeDefectDetails()) && (pipeDefectImage.getPipeDefectDetails().size() > 0)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            picQXShowAdapter.setmPipeDefectDetails(pipeDefectImage.getPipeDefectDetails());
                        }
                    });


                }

            }
        });
    }

    private void showPic(String path, PhotoView photoView) {
        try {
            // Glide shows the placeholder until the file loads; any thrown exception is only
            // logged, so the activity stays open.
            Glide.with(context()).load(path).placeholder(R.mipmap.u135).into(photoView);
        } catch (Exception e) {
            e.printStackTrace();
            Debug.e(e.toString());
        }


    }
}
