/*
 * Shows a dialog with a title, message, optional image, a reason text box and a list of star
 * scores fetched from the server for one subject id. onCreate inflates the layout, finds the views
 * and starts the score request, then applies the stored texts and flags to the views and wires the
 * buttons. The builder-style setters only store values; refreshView copies them onto the views
 * when the dialog is created and again on every show(). Button and icon taps go to the
 * OnClickBottomListener, and the caller reads the entered reason through getEditReason.
 */
package com.zenvetia.diibear.module.newassessment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.newassessment.AssessmentStarNum;
import com.zenvetia.diibear.module.newassessment.adapter.StarInfoAdapter;
import com.zenvetia.diibear.util.JsonUtils;

import java.util.ArrayList;

public class StarInfoDialog extends Dialog {
    private Button negtiveBn, positiveBn;
    private TextView titleTv;
    private TextView messageTv;
    private String message;
    private String title;
    private String positive, negtive;
    private ImageView imageIv;
    /**
     * -1 means no image: refreshView then hides imageIv; any other value is shown as a drawable
     * resource.
     */
    private int imageResId = -1;
    private ImageView assessment_page_ask;
    private EditText editReason;

    private View columnLineView;

    private RecyclerView rv_approval;

    private StarInfoAdapter starInfoAdapter;

    private int subject_id=-1;//主题id

    private Context context;
    private ArrayList<AssessmentStarNum.ScoreListBean> dataList = new ArrayList<>();
    /**
     * When true, refreshView hides the negative button and the column divider, leaving one button.
     */
    private boolean isSingle = false;
    public OnClickBottomListener onClickBottomListener;

    /**
     * The subject id is kept for the score request sent when the views are first set up.
     */
    public StarInfoDialog(Context context,int subject_id) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.subject_id= subject_id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assessment_starinfo_dialog);
        setCanceledOnTouchOutside(false);
        // initView must run first, since refreshView and initEvent use the view fields it assigns
        // and would throw on null otherwise.
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });

        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });

        // The ask icon reports the same onNegtiveClick as the negative button, so a listener
        // cannot tell the two apart.
        assessment_page_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        // Limits the reason text to 200 characters
        editReason.addTextChangedListener(new TextWatcher() {
            private CharSequence wordNum;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the full new text so afterTextChanged can check its length.
                wordNum = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {

                selectionStart = editReason.getSelectionStart();
                selectionEnd = editReason.getSelectionEnd();
                // With the caret at 201 after typing into a 200-character text, delete(200, 201)
                // removes the character just entered and the caret is put back at min(201, 200) =
                // 200.
                if (wordNum.length() > 200) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    editReason.setText(editable);
                    editReason.setSelection(Math.min(tempSelection, editReason.length()));
                }
            }
        });
    }

    private void refreshView() {
        // An empty or null title hides the title view entirely, whereas an empty message just
        // leaves the layout's text in place.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            titleTv.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        // Empty button labels fall back to fixed default texts.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("取消");
        }
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // refreshView runs again after super.show() so values set between creation and a later
        // show() reach the views; changes made while the dialog is showing appear only on the next
        // show().
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = (Button) findViewById(R.id.negtive);
        positiveBn = (Button) findViewById(R.id.positive);
        titleTv = (TextView) findViewById(R.id.title);
        messageTv = (TextView) findViewById(R.id.message);
        imageIv = (ImageView) findViewById(R.id.image);
        assessment_page_ask = (ImageView) findViewById(R.id.assessment_page_ask);
        editReason = (EditText) findViewById(R.id.edit_reason);
        columnLineView = findViewById(R.id.column_line);
        rv_approval = (RecyclerView) findViewById(R.id.rv_approval);
        // The adapter is built on dataList, which stays empty until getStar's response supplies
        // data through setNewData.
        starInfoAdapter = new StarInfoAdapter(R.layout.assessment_starinfo_item_dialog, dataList,context);
        rv_approval.setLayoutManager(new LinearLayoutManager(context));
        rv_approval.setNestedScrollingEnabled(false);
        rv_approval.setAdapter(starInfoAdapter);
        // The request is sent each time onCreate runs, that is when the dialog is built.
        getStar();

    }
    private void getStar(){
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("subject_id", String.valueOf(subject_id));
        HttpManager.get("/api/assessmentsv2/scores/get_score_for_assessment/", params, this, new HttpManager.OnResponse<AssessmentStarNum>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }

            @Override
            public void onFailed(int code, String errorMsg, String detail) {
                super.onFailed(code, errorMsg, detail);
            }

            @Override
            public AssessmentStarNum analyseResult(String result) {
                Log.i("result", "->> " + result);
                JsonParser parser = new JsonParser();
                JsonObject jsonObj = parser.parse(result).getAsJsonObject();
                if (jsonObj.has("success") && jsonObj.get("success").getAsInt() == 1) {
                    AssessmentStarNum starNum = JsonUtils.fromJson(jsonObj, AssessmentStarNum.class);
                    return starNum;
                } else {
                    return null;
                }

            }

            @Override
            public void onSuccess(AssessmentStarNum starNum) {
                // A null result or missing score_list leaves the list as it was.
                if(starNum!=null&&starNum.getScore_list()!=null){
                    starInfoAdapter.setNewData(starNum.getScore_list());
                    starInfoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public StarInfoDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        // Returning this lets calls be chained with the other setters.
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    /**
     * editReason is assigned in initView, so this and editHide need the dialog to have been
     * created, or they throw on null.
     */
    public String getEditReason() {
        return editReason.getText().toString().trim();
    }

    public void editHide() {
        editReason.setVisibility(View.GONE);
    }

    public String getMessage() {
        return message;
    }

    public StarInfoDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public StarInfoDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public StarInfoDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNative() {
        return negtive;
    }

    public StarInfoDialog setNative(String negtive) {
        this.negtive = negtive;
        return this;
    }

    /**
     * Callbacks for the two bottom buttons; onNegtiveClick also fires for the ask icon.
     */
    public interface OnClickBottomListener {
        void onPositiveClick();
        void onNegtiveClick();
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public StarInfoDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    public StarInfoDialog setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }
}
