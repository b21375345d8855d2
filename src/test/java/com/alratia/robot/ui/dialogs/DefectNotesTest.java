/*
 * Walks a captured picture through the defect-note flow: the capture prompt on FileShowActivity,
 * the PicEditDialog list editor, and the PicQuexianEditDialog form, which checks its inputs.
 * Dialogs are found by tag through FilesTestSupport, and every step that the app finishes
 * asynchronously is awaited with waitFor before asserting. A commit renames the picture with the
 * pipe id and writes an .xml beside it, which PullXmlParseUtil reads back and which
 * PicShowActivity and FilePicShowActivity then show. Storage is mounted before each test because
 * the pictures and their .xml are written under it.
 */
package com.alratia.robot.ui.dialogs;

import static com.alratia.robot.ui.activitys.FilesTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alratia.robot.R;
import com.alratia.robot.model.PipeDefectImage;
import com.alratia.robot.ui.activitys.FilePicShowActivity;
import com.alratia.robot.ui.activitys.FileShowActivity;
import com.alratia.robot.ui.activitys.PicShowActivity;
import com.alratia.robot.utils.PullXmlParseUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 12.1-12.3: defect notes on a captured picture, and the checks of the defect form. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DefectNotesTest {
    @Before
    public void setUp() {
        mountStorage();
    }


    /**
     * A missing dialog casts to null, so the check that the form stays open after a bad clock
     * value can use assertNotNull on this.
     */
    private static PicQuexianEditDialog form(FragmentActivity act) {
        return (PicQuexianEditDialog) fragment(act, "DialogQuexianEditFragment");
    }

    /** Taps a row of the editor's defect list (chooses it). */
    private static void tap(RecyclerView list, int position) {
        // RecyclerView only hands out holders for rows it has bound and laid out, so the list is
        // measured and laid out at 600×600 on each poll until the row exists.
        waitFor(() -> {
            list.measure(600, 600);
            list.layout(0, 0, 600, 600);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void capturePrompt_showsPictureCountsDown_cancelRegisters_sureOpensEditor() throws Exception {
        File pics = dir("Pictures");
        File pic = jpg(pics, "20260101120000.jpg", 1000L);
        FileShowActivity act = Robolectric.buildActivity(FileShowActivity.class).setup().get();

        act.capturePicture(pics.getPath() + "/", "20260101120000");
        idle();
        PicEditRemindDialog prompt = (PicEditRemindDialog) fragment(act, "PicEditRemindDialog");
        String cancel = act.getString(R.string.cancel);
        // The "(" after the cancel label shows the countdown has begun, so the prompt is fully set
        // up before its cancel button is pressed.
        waitFor(() -> prompt.tv2BtnCandelPicEditRemind.getText().toString().startsWith(cancel + "("));
        dialogClick(prompt, R.id.tv2Btn_candelPicEditRemind);
        // Cancelling still passes the picture to the media scanner but opens no editor; the second
        // capture below reaches the editor through the sure button.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(pic.getPath()));
        assertNull(fragment(act, "PicEditDialog"));

        act.capturePicture(pics.getPath() + "/", "20260101120000");
        dialogClick(fragment(act, "PicEditRemindDialog"), R.id.tv2Btn_surePicEditRemind);
        assertNotNull(fragment(act, "PicEditDialog"));
    }

    @Test
    public void editor_addChangeDelete_commitRenamesAndWritesXml_thenViewerAndListShowThem() throws Exception {
        File pics = dir("Pictures");
        File pic = jpg(pics, "20260101120000.jpg", 1000L);
        PicShowActivity host = Robolectric.buildActivity(PicShowActivity.class).setup().get();
        // The distance "12.5" passed here must be prefilled in each new form, as the next assert
        // checks.
        PicEditDialog editor = PicEditDialog.getInstance(pic.getPath(), "12.5", null);
        editor.show(host.getSupportFragmentManager(), "PicEditDialog");
        idle();
        RecyclerView list = editor.recycleViewPicEdit;

        // add: type, name and grade from the data file; distance given by the caller
        dialogClick(editor, R.id.tv2Btn_add_picEdit);
        PicQuexianEditDialog form = form(host);
        assertEquals("12.5", form.edtQuexianDistance.getText().toString());
        choose(form.spQuexianStyle, 1);
        choose(form.spQuexianName, 0);
        choose(form.spQuexianGrade, 1);
        // Choosing type, name and grade fills the description from the data file, so an empty
        // field means those choices were not applied.
        assertFalse(form.edtQuexianDescription.getText().toString().isEmpty());
        form.edtQuexianClock.setText("0309");
        form.edtQuexianLength.setText("1");
        dialogClick(form, R.id.tv2Btn_sureQuexianEdit);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // change the chosen one
        tap(list, 0);
        dialogClick(editor, R.id.tv2Btn_change_picEdit);
        form = form(host);
        assertEquals("0309", form.edtQuexianClock.getText().toString());
        form.edtQuexianLength.setText("2");
        dialogClick(form, R.id.tv2Btn_sureQuexianEdit);
        // The count stays at one after a change, so the row's length text, laid out by hand as in
        // tap(), is the only sign that the entry was edited in place.
        waitFor(() -> {
            list.measure(600, 600);
            list.layout(0, 0, 600, 600);
            return "2".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.tv_item_quexianLength)).getText().toString());
        });

        // add a "no defect" entry, then choose and delete it
        dialogClick(editor, R.id.tv2Btn_add_picEdit);
        form = form(host);
        // A "no defect" type alone is accepted without clock or length, and this entry then
        // becomes row 1, so deleting it leaves the edited row as the only one.
        choose(form.spQuexianStyle, 0);
        dialogClick(form, R.id.tv2Btn_sureQuexianEdit);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        tap(list, 1);
        dialogClick(editor, R.id.tv2Btn_delete_picEdit);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        // commit with the pipe id: the picture is renamed and its .xml written
        editor.edtPipeId.setText("W1-W2");
        // The committed name is the picture's base name plus "_" plus the pipe id, for both the
        // .jpg and its new .xml, and the picture under the old name must be gone.
        dialogClick(editor, R.id.tv2Btn_commit_pidEdit);
        File renamed = new File(pics, "20260101120000_W1-W2.jpg");
        File xml = new File(pics, "20260101120000_W1-W2.xml");
        waitFor(xml::exists);
        assertTrue(renamed.exists());
        assertFalse(pic.exists());
        PipeDefectImage image = PullXmlParseUtil.getPicQueXianXml(xml.getPath());
        assertEquals("W1-W2", image.getPipeSection());
        // Exactly one detail, so the deleted "no defect" entry was not written, and that detail
        // carries the edited length "2".
        assertEquals(1, image.getPipeDefectDetails().size());
        assertEquals("2", image.getPipeDefectDetails().get(0).getDefectLength());
        assertEquals("0309", image.getPipeDefectDetails().get(0).getClockExpression());

        // 12.3: the viewer lists the defect, the picture list shows the badge
        PicShowActivity viewer = Robolectric.buildActivity(PicShowActivity.class,
                new Intent().putExtra("path", renamed.getPath())).setup().get();
        RecyclerView defects = viewer.findViewById(R.id.recy_picQuexian);
        waitFor(() -> defects.getAdapter().getItemCount() == 1);
        FilePicShowActivity files = Robolectric.buildActivity(FilePicShowActivity.class).setup().get();
        RecyclerView grid = files.findViewById(R.id.recy_fileShow);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        // Laid out at 1280×700 so row 0 is bound and its report badge can be inspected.
        grid.measure(1280, 700);
        grid.layout(0, 0, 1280, 700);
        assertEquals(android.view.View.VISIBLE, grid.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.img_reportRemind).getVisibility());
    }

    @Test
    public void defectForm_clockPositionAndRequiredInputs() throws Exception {
        PicShowActivity host = Robolectric.buildActivity(PicShowActivity.class).setup().get();
        // Built with no distance, so the first save fails on the missing distance even though a
        // type has been chosen.
        PicQuexianEditDialog form = PicQuexianEditDialog.getInstance(false, null, null);
        form.show(host.getSupportFragmentManager(), "DialogQuexianEditFragment");
        idle();

        // a type is chosen but no distance is given
        choose(form.spQuexianStyle, 2);
        dialogClick(form, R.id.tv2Btn_sureQuexianEdit);
        // The toast arrives asynchronously; waiting for it before toast() avoids comparing an
        // earlier toast or none.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(host.getString(R.string.chooseQuexianSort), toast());

        form.edtQuexianDistance.setText("3");
        choose(form.spQuexianName, 0);
        choose(form.spQuexianGrade, 0);
        // Each value turns the field red as soon as it is typed, with no tap needed; "309" shows
        // that three digits are rejected as well.
        for (String bad : new String[]{"1305", "0013", "0000", "309"}) {
            form.edtQuexianClock.setText(bad);
            assertEquals(R.drawable.bg_edt_red, shadowOf(form.edtQuexianClock.getBackground()).getCreatedFromResId());
        }
        // The field still holds "309", so saving gives the illegelColock toast and the form stays
        // open.
        dialogClick(form, R.id.tv2Btn_sureQuexianEdit);
        waitFor(() -> host.getString(R.string.illegelColock).equals(toast()));
        assertNotNull(form(host));

        form.edtQuexianClock.setText("1203");
        assertEquals(R.drawable.bg_edt_float, shadowOf(form.edtQuexianClock.getBackground()).getCreatedFromResId());
        // A one-element array lets the anonymous listener set a flag that the waitFor below reads.
        final boolean[] saved = {false};
        form.setOnDataChangeListener(new PicQuexianEditDialog.OnDataChangeListener() {
            @Override
            public void save(com.alratia.robot.model.PipeDefectDetail d) {
                // The flag is set only when both clock and distance match, so a save that carried
                // other values would make waitFor time out.
                saved[0] = "1203".equals(d.getClockExpression()) && "3".equals(d.getDistance());
            }

            @Override
            public void update(com.alratia.robot.model.PipeDefectDetail d) {
            }
        });
        dialogClick(form, R.id.tv2Btn_sureQuexianEdit);
        waitFor(() -> saved[0]);
    }
}
