/*
 * Finds the views of an EditPortfolioTextActivity under a root view, stores them in the activity's
 * fields, and sends taps on five views to the activity's click method. The constructor must run
 * before the activity reads any of these fields. unbind undoes the work: it nulls the fields and
 * removes the listeners, and it can run only once. Each listener is a DebouncingOnClickListener,
 * so a burst of quick taps reaches click once instead of once per tap.
 */
package com.zenvetia.diibear.module.portfolio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.view.grecyclerview.GRecyclerView;

public class EditPortfolioTextActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. It is set to null by unbind, and a second unbind
   * uses that null to detect that the bindings are already cleared.
   */
  private EditPortfolioTextActivity target;

  /**
   * This field and the four view fields below hold the views that got click listeners, so that
   * unbind can detach exactly those listeners.
   */
  private View etTextView;

  private View keyboardLayoutView;

  private View sentenceLayoutView;

  private View okView;

  private View addPhraseView;

  @UiThread
  public EditPortfolioTextActivity_ViewBinding(EditPortfolioTextActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPortfolioTextActivity_ViewBinding(final EditPortfolioTextActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has the wrong type.
    // The quoted description names the field in that error.
    target.mPreviewTv = Utils.findRequiredViewAsType(source, R.id.tv_preview, "field 'mPreviewTv'", TextView.class);
    target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.bottom_button_layout, "field 'mButtonLayout'", LinearLayout.class);
    // et_text is both a bound field and a click source. It is looked up once as a plain View and
    // then cast, so the same instance goes into the field and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.et_text, "field 'mEditText' and method 'click'");
    target.mEditText = Utils.castView(view, R.id.et_text, "field 'mEditText'", EditText.class);
    etTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'keyboard'", TextView.class);
    target.sentence = Utils.findRequiredViewAsType(source, R.id.sentence, "field 'sentence'", TextView.class);
    target.keyboardIv = Utils.findRequiredViewAsType(source, R.id.keyboard_iv, "field 'keyboardIv'", ImageView.class);
    target.sentenceIv = Utils.findRequiredViewAsType(source, R.id.sentence_iv, "field 'sentenceIv'", ImageView.class);
    target.sentenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.sentence_rv, "field 'sentenceRecyclerView'", GRecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.mEditTextLayout = Utils.findRequiredViewAsType(source, R.id.edittext_layout, "field 'mEditTextLayout'", LinearLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    // This id comes from the ucrop library's R class, not the app's, so the layout has to use that
    // library's scrollView id.
    target.scrollView = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The next four views have no field and only get a listener. All five listeners call the same
    // target.click, which has to tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.keyboard_layout, "method 'click'");
    keyboardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sentence_layout, "method 'click'");
    sentenceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'click'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_phrase, "method 'click'");
    addPhraseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPortfolioTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so even if a later step throws, another unbind call is
    // still refused.
    this.target = null;

    target.mPreviewTv = null;
    target.mButtonLayout = null;
    target.mEditText = null;
    target.keyboard = null;
    target.sentence = null;
    target.keyboardIv = null;
    target.sentenceIv = null;
    target.sentenceRecyclerView = null;
    target.root = null;
    target.mEditTextLayout = null;
    target.mBottomLayout = null;
    target.scrollView = null;

    // Removing each listener drops the views' references to the anonymous listeners, which capture
    // the activity.
    etTextView.setOnClickListener(null);
    etTextView = null;
    keyboardLayoutView.setOnClickListener(null);
    keyboardLayoutView = null;
    sentenceLayoutView.setOnClickListener(null);
    sentenceLayoutView = null;
    okView.setOnClickListener(null);
    okView = null;
    addPhraseView.setOnClickListener(null);
    addPhraseView = null;
  }
}
