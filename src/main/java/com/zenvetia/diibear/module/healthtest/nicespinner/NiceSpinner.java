/*
 * Keeps its own copy of the entries and only ever shows text. No selected index is stored, so the
 * choice survives only as the displayed text and the index passed to the listener. Each tap builds
 * a fresh modal ListPopupWindow anchored to the view. A pick updates the text, closes the popup
 * and then reports the pick; the dismissal reports that the popup closed.
 */
package com.zenvetia.diibear.module.healthtest.nicespinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that shows the selected entry of a list and, when tapped, drops a popup list to pick
 * another. Each entry is shown by its toString(). The popup reports its opening and closing, and
 * every shown text, through PopWindowShowListener.
 */
public class NiceSpinner extends AppCompatTextView {

    /**
     * isShowPopWindow hears true just after the popup opens and false when it closes; getTextValue
     * hears each text as it is set.
     */
    public interface PopWindowShowListener {
        void isShowPopWindow(boolean bShow);

        void getTextValue(String strText);
    }

    /**
     * The spinner's own copy. attachDataSource replaces its contents, and the popup adapter reads
     * it directly.
     */
    private final List<Object> items = new ArrayList<>();
    private ListPopupWindow popup;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    private PopWindowShowListener popWindowShowListener;

    public NiceSpinner(Context context) {
        this(context, null);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no entries, a tap opens nothing.
                if (!items.isEmpty()) {
                    showDropDown();
                }
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        // A null list clears the entries. An empty or null list leaves the old text on screen; a
        // non-empty list shows its first entry without calling the OnItemSelectedListener.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        if (!items.isEmpty()) {
            setSelectedIndex(0);
        }
    }

    /** Shows the entry at index without reporting it to the OnItemSelectedListener. */
    public void setSelectedIndex(int index) {
        // Out-of-range indices are ignored, including any index on an empty list.
        if (index < 0 || index >= items.size()) {
            return;
        }
        // String.valueOf turns a null entry into the text null instead of failing.
        String text = String.valueOf(items.get(index));
        setText(text);
        if (popWindowShowListener != null) {
            popWindowShowListener.getTextValue(text);
        }
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setPopWindowShowListener(PopWindowShowListener listener) {
        this.popWindowShowListener = listener;
    }

    private void showDropDown() {
        // A new popup is built on every tap; the field keeps only the latest one, for the item
        // click handler.
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // Modal, so the popup takes focus and a touch outside it closes it.
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text updates and the popup closes before the listener runs, so the listener
                // already sees the new text. The close also fires the dismiss listener, which
                // reports false.
                setSelectedIndex(position);
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popWindowShowListener != null) {
                    popWindowShowListener.isShowPopWindow(false);
                }
            }
        });
        popup.show();
        // Reported only after show, so listeners hear true first and false later.
        if (popWindowShowListener != null) {
            popWindowShowListener.isShowPopWindow(true);
        }
    }
}
