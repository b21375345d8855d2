/*
 * Lets the user choose which storage volume becomes the default save location. One CapacityInfo is
 * built per path from FileUtil.getRealExtSDCardPath. Each is labelled by its index, with total and
 * free space from FileUtil.getDiskCapacity, and the entry matching the stored default is
 * preselected. Refresh rebuilds the list, and confirm stores the chosen entry's base path under
 * KEY_DEFAULT_SAVE_PATH, which is the same key the list reads back when it is built.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alratia.robot.R;
import com.alratia.robot.base.BaseApplication;
import com.alratia.robot.base.BaseDialogFragment;
import com.alratia.robot.base.impls.OnCancelSureListener;
import com.alratia.robot.model.CapacityInfo;
import com.alratia.robot.ui.adapters.CapacityAdapter;
import com.alratia.robot.utils.FileUtil;
import com.alratia.robot.utils.FragmentUtil;

import java.util.ArrayList;
import java.util.List;

public class SavePathChooseDialog extends BaseDialogFragment {

    /**
     * Resolves to "SavePathChooseDialog.KEY_DEFAULT_SAVE_PATH", and is used both to read and to
     * write the shared preference.
     */
    public static String KEY_DEFAULT_SAVE_PATH= SavePathChooseDialog.class.getSimpleName()+".KEY_DEFAULT_SAVE_PATH";

    @BindView(R.id.recycler_pathChoose)
    RecyclerView recyclerPathChoose;
    private CapacityAdapter capacityAdapter;

    @Override
    protected int getLayout() {
        return R.layout.dialog_save_path_select;
    }

    @Override
    protected float setWidthScale() {
        return 0.7f;
    }

    @Override
    protected float setHeightScale() {
        return 0.7f;
    }

    @Override
    protected void doOnDismiss() {

    }

    @Override
    protected void doAfterCreateDialog() {
        // The adapter must exist before initSavePathList fills it.
        initRecyclerView();
        initSavePathList();
    }

    /**
     * 显示可选保存路径及容量
     */
    private void initSavePathList() {
        //默认保存路径
          String defaultSavePath=BaseApplication.getSharedPreferences().getString(KEY_DEFAULT_SAVE_PATH,FileUtil.getSDPath());
        //机身内存和外接内存容量
        List<CapacityInfo> list=new ArrayList<>();
        // paths and path are read in parallel by index. paths[i] drives the label, the default
        // folder, the capacity and the match, while path[i] is the base path saved on confirm. The
        // style array holds four labels, so the loop covers up to four volumes.
        List<String> paths = FileUtil.getRealExtSDCardPath(getContext());
        String[] path=FileUtil.getExtSDCardPath(getContext());
        String style[]={getString(R.string.inStorage),getString(R.string.outStorage),
                getString(R.string.outStorage2),getString(R.string.outStorage3)};
        int position=0;
        for (int i = 0; i < paths.size(); i++) {
            String pathStr;
          CapacityInfo info=new CapacityInfo();
          info.setStyle(style[i]);
           pathStr=paths.get(i);
           // Only the first volume shows a subfolder as its default place, e.g.
           // "/storage/emulated/0" becomes "/storage/emulated/0/Alratia/Gator/"; the others show
           // their bare path.
           if(i==0){
               info.setDefaultPlace(pathStr+"/Alratia/Gator/");
           }else{
               info.setDefaultPlace(paths.get(i));
           }
            info.setBasePath(path[i]);
           // Index 0 is used as the total and index 1 as the free space, each shown with "G"
           // appended, e.g. 29.5 becomes "29.5G".
           List<Float> capaList=FileUtil.getDiskCapacity(paths.get(i));
           info.setAllCapacity(capaList.get(0)+"G");
           info.setLeaveCapacity(capaList.get(1)+"G");
           // A match is a substring test, and a later match replaces an earlier one; if nothing
           // matches, position stays 0 and the first volume is preselected.
           if(pathStr.contains(defaultSavePath)){
               position=i;
           }
            list.add(info);
        }
        // The list is set before the selection so the chosen position refers to the new entries.
        capacityAdapter.setList(list);
          capacityAdapter.setmChoosePosition(position);
    }

    private void initRecyclerView() {
        recyclerPathChoose.setLayoutManager(new LinearLayoutManager(getContext()));
        capacityAdapter=new CapacityAdapter(getContext());
        recyclerPathChoose.setAdapter(capacityAdapter);
        capacityAdapter.setListener(new OnCancelSureListener() {
            @Override
            public void sure(Object o) {
                // The adapter passes the tapped position as an Integer, which the cast unboxes.
                // The MsgDialog title reads "<style>-<savePlaceDefault text>" and its body is that
                // entry's default place.
                int position =(int) o;
                List<CapacityInfo> list=capacityAdapter.getList();
                MsgDialog msgDialog=MsgDialog.getInstance(list.get(position).getStyle()+"-"+getString(R.string.savePlaceDefault),
                        list.get(position).getDefaultPlace());
                FragmentUtil.showDialogFragment(getFragmentManager(),msgDialog,"MsgDialog");
            }

            @Override
            public void cancel() {

            }
        });
    }


    @OnClick({R.id.tv_refersh_pahtSelect, R.id.tv_cancel_pahtSelect, R.id.tv_sure_pahtSelect,R.id.img_cancelPathChoose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //刷新
            case R.id.tv_refersh_pahtSelect:
                // Queries the volumes again, so a card that changed while the dialog is open is
                // picked up.
                initSavePathList();
                break;
            //取消
            case R.id.tv_cancel_pahtSelect:
            case R.id.img_cancelPathChoose:
                dismiss();
                break;
            //确定
            case R.id.tv_sure_pahtSelect:
                int choosePosition=capacityAdapter.getmChoosePosition();
                // -1 means no entry is selected; the toast asks for one and the dialog stays open.
                if(choosePosition==-1){
                    BaseApplication.toast(getString(R.string.chooseLeaveOne));
                    return;
                }
                //更新默认路径
                BaseApplication.getSharedPreferences().edit().putString(KEY_DEFAULT_SAVE_PATH,
                        capacityAdapter.getList().get(choosePosition).getBasePath()).commit();
                // commit() writes the preference before returning, so the new default is stored
                // before the dialog closes.
                dismiss();
                break;
        }
    }
}
