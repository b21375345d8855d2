/*
 * Binds a LanguageSetDialog to its layout by finding, casting and storing its three radio buttons
 * and their RadioGroup, each of which must exist. unbind nulls those fields and throws if the
 * bindings were already cleared. No click listeners are set here; the dialog attaches its own
 * RadioGroup listener.
 */
package com.alratia.robot.ui.dialogs;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alratia.robot.R;

public class LanguageSetDialog_ViewBinding implements Unbinder {
  private LanguageSetDialog target;

  public LanguageSetDialog_ViewBinding(LanguageSetDialog target, View source) {
    this.target = target;

    target.rbtnZh = Utils.findRequiredViewAsType(source, R.id.rbtn_zh, "field 'rbtnZh'", RadioButton.class);
    target.rbtnEn = Utils.findRequiredViewAsType(source, R.id.rbtn_en, "field 'rbtnEn'", RadioButton.class);
    target.radioGroud = Utils.findRequiredViewAsType(source, R.id.radio_groud, "field 'radioGroud'", RadioGroup.class);
    target.rbtnZhRw = Utils.findRequiredViewAsType(source, R.id.rbtn_zhRw, "field 'rbtnZhRw'", RadioButton.class);
  }

  @Override
  public void unbind() {
    LanguageSetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbtnZh = null;
    target.rbtnEn = null;
    target.radioGroud = null;
    target.rbtnZhRw = null;
  }
}
