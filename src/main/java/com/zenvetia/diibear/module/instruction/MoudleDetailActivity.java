/*
 * Shows the detail page of one instruction activity, filling a fixed set of text views, a cover
 * image and a vertical list of illustrations. onBindFinish first prepares the title and the
 * RecyclerView, then reads the "hasData" extra to choose a source. When it is false the page
 * renders a serialized MonentItem from the "moment" extra; when it is true it reads an "id" extra
 * and renders the InstructionDetail.DateBean fetched by getDataFromServer. Both paths follow the
 * same rules: empty strings and null or empty lists leave the layout's text untouched, lists
 * become numbered lines, and illustrations are appended to the list shared with the adapter.
 */
package com.zenvetia.diibear.module.instruction;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.http.HttpManager;
import com.zenvetia.diibear.model.InstructionAct;
import com.zenvetia.diibear.model.InstructionDetail;
import com.zenvetia.diibear.model.MonentItem;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.instruction.adapter.InstructionDetailAdapter;
import com.zenvetia.diibear.util.BitmapUtils;
import com.zenvetia.diibear.util.JsonUtils;
import com.zenvetia.diibear.view.CustomerTextView;

import java.util.ArrayList;
import java.util.List;

public class MoudleDetailActivity extends BaseActivity{

    /**
     * Text and image targets filled by ButterKnife from activity_instruction_detail; each data
     * path writes a field only when its source value is non-empty, otherwise the layout's default
     * text stays.
     */
    @BindView(R.id.iv_preview) ImageView iv_preview;
    @BindView(R.id.tv_language) CustomerTextView tv_language;
    @BindView(R.id.tv_title) CustomerTextView tv_title;
    @BindView(R.id.tv_title_value) CustomerTextView tv_title_value;
    @BindView(R.id.tv_direct) CustomerTextView tv_direct;
    @BindView(R.id.tv_indirect) CustomerTextView tv_indirect;
    @BindView(R.id.tv_realia_value) CustomerTextView tv_realia_value;
    @BindView(R.id.tv_demonstration_value) CustomerTextView tv_demonstration_value;
    @BindView(R.id.tv_training_value) CustomerTextView tv_training_value;
    @BindView(R.id.tv_game_value) CustomerTextView tv_game_value;
    @BindView(R.id.tv_consciousness_value) CustomerTextView tv_consciousness_value;
    @BindView(R.id.tv_mistake_ctl_value) CustomerTextView tv_mistake_ctl_value;
    @BindView(R.id.tv_prepare_value) CustomerTextView tv_prepare_value;
    @BindView(R.id.text_title) CustomerTextView text_title;

    /**
     * Vertical list of illustration rows; its layout manager and adapter are attached in initView.
     */
    @BindView(R.id.rv_pictures)
    RecyclerView rv_pictures;

    /**
     * Item read from the "moment" extra; it stays null in the server path, and when the extra is
     * missing nothing beyond initView is rendered.
     */
    private MonentItem monentItem;

    /**
     * Value of the "hasData" extra, false when absent; it selects between the local item and the
     * server fetch.
     */
    private boolean hasData;

    /**
     * Server id from the "id" extra, 0 when absent; it is only used as the request parameter in
     * getDataFromServer.
     */
    private int id;

    /**
     * Backing list handed to the adapter below; both data paths append to it and then call
     * notifyDataSetChanged. It must be declared before the adapter because field initializers run
     * in textual order, and swapping them would pass null to the adapter constructor.
     */
    private List<InstructionAct.DateBean.IllustrationsBean> illustrationsList = new ArrayList<>();
    private InstructionDetailAdapter instructionDetailAdapter = new InstructionDetailAdapter(illustrationsList);

    /**
     * Only img_left_icon is bound to this method, so the id check matches every call that arrives
     * here; tapping it closes the page.
     */
    @OnClick(R.id.img_left_icon)
    void onClick(View v){
        if(v.getId() == R.id.img_left_icon){
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_instruction_detail;
    }

    @Override
    protected void onBindFinish() {
        // initView must come first: it sets the page title and attaches the adapter before either
        // path adds illustrations.
        initView();
        // A missing extra counts as false, so a caller that only passes "moment" gets the local
        // path.
        hasData = getIntent().getBooleanExtra("hasData",false);
        if(!hasData){
            monentItem = (MonentItem) getIntent().getSerializableExtra("moment");

            // A missing "moment" extra leaves every field at its layout default.
            if(monentItem !=null){
                // The cover is loaded only when a URL string is present; otherwise iv_preview
                // keeps what the layout shows. The same no-picture drawable is passed for both
                // drawable arguments of BitmapUtils.loadBitmap.
                if(!TextUtils.isEmpty(monentItem.getCover())){
                    BitmapUtils.loadBitmap(act,monentItem.getCover(),iv_preview,R.drawable.ic_instruction_no_pic_holder,R.drawable.ic_instruction_no_pic_holder);
                }

                int languageType = monentItem.getLanguage();

                // Maps the language code to a label: 0 gives txt_language_cn, 1 txt_language_en, 2
                // txt_language_cn_en; any other value leaves tv_language as laid out.
                switch (languageType){
                    case 0:
                        tv_language.setText(getResources().getString(R.string.txt_language_cn));
                        break;
                    case 1:
                        tv_language.setText(getResources().getString(R.string.txt_language_en));
                        break;
                    case 2:
                        tv_language.setText(getResources().getString(R.string.txt_language_cn_en));
                        break;
                }

                // The local item's main title comes from getInstruct_name, whereas the server bean
                // uses getName for the same view.
                if(!TextUtils.isEmpty(monentItem.getInstruct_name())){
                    tv_title.setText(monentItem.getInstruct_name());
                }
                if(!TextUtils.isEmpty(monentItem.getVice_name())){
                    tv_title_value.setText(monentItem.getVice_name());
                }

                if(!TextUtils.isEmpty(monentItem.getDirect_purpose())){
                    tv_direct.setText(monentItem.getDirect_purpose());
                }

                if(!TextUtils.isEmpty(monentItem.getIndirect_purpose())){
                    tv_indirect.setText(monentItem.getIndirect_purpose());
                }

                // Builds a numbered block with one entry per line and no trailing newline, since a
                // newline is added only while i is below the list size. For example
                // ["Tray","Cards","Pen"] becomes "1.Tray\n2.Cards\n3.Pen". A null or empty list
                // skips the block so the view keeps its layout text.
                if(monentItem.getTeaching_aids()!= null && monentItem.getTeaching_aids().size()>0){
                    int i = 1;
                    StringBuffer stringBuffer = new StringBuffer();
                    for(String realia:monentItem.getTeaching_aids()){
                        stringBuffer.append(String.valueOf(i));
                        stringBuffer.append(".");
                        stringBuffer.append(realia);
                        if(i!=monentItem.getTeaching_aids().size()){
                            stringBuffer.append("\n");
                        }
                        i++;
                    }
                    tv_realia_value.setText(stringBuffer.toString());
                }


                // Same numbering scheme as the teaching aids, applied to demonstrations; a single
                // entry yields just "1.entry".
                if(monentItem.getDemonstrations()!= null && monentItem.getDemonstrations().size()>0){
                    int i = 1;
                    StringBuffer stringBuffer = new StringBuffer();
                    for(String realia:monentItem.getDemonstrations()){
                        stringBuffer.append(String.valueOf(i));
                        stringBuffer.append(".");
                        stringBuffer.append(realia);
                        if(i!=monentItem.getDemonstrations().size()){
                            stringBuffer.append("\n");
                        }
                        i++;
                    }
                    tv_demonstration_value.setText(stringBuffer.toString());
                }

                // Practices go to tv_training_value with the same numbering.
                if(monentItem.getPractices()!= null && monentItem.getPractices().size()>0){
                    int i = 1;
                    StringBuffer stringBuffer = new StringBuffer();
                    for(String realia:monentItem.getPractices()){
                        stringBuffer.append(String.valueOf(i));
                        stringBuffer.append(".");
                        stringBuffer.append(realia);
                        if(i!=monentItem.getPractices().size()){
                            stringBuffer.append("\n");
                        }
                        i++;
                    }
                    tv_training_value.setText(stringBuffer.toString());
                }

                // Games use the same numbering; a null element is appended by StringBuffer as the
                // text "null".
                if(monentItem.getGames()!= null && monentItem.getGames().size()>0){
                    int i = 1;
                    StringBuffer stringBuffer = new StringBuffer();
                    for(String realia:monentItem.getGames()){
                        stringBuffer.append(String.valueOf(i));
                        stringBuffer.append(".");
                        stringBuffer.append(realia);
                        if(i!=monentItem.getGames().size()){
                            stringBuffer.append("\n");
                        }
                        i++;
                    }
                    tv_game_value.setText(stringBuffer.toString());
                }




                if(!TextUtils.isEmpty(monentItem.getPoint_of_consciousness())){
                    tv_consciousness_value.setText(monentItem.getPoint_of_consciousness());
                }

                if(!TextUtils.isEmpty(monentItem.getError_control())){
                    tv_mistake_ctl_value.setText(monentItem.getError_control());
                }

                // Preparation steps use the same numbering and end up in tv_prepare_value.
                if(monentItem.getPre_works()!= null && monentItem.getPre_works().size()>0){
                    int i = 1;
                    StringBuffer stringBuffer = new StringBuffer();
                    for(String realia:monentItem.getPre_works()){
                        stringBuffer.append(String.valueOf(i));
                        stringBuffer.append(".");
                        stringBuffer.append(realia);
                        if(i!=monentItem.getPre_works().size()){
                            stringBuffer.append("\n");
                        }
                        i++;
                    }
                    tv_prepare_value.setText(stringBuffer.toString());
                }

                // Appends to the list that was given to the adapter's constructor, then
                // notifyDataSetChanged makes the RecyclerView rebind every row; onBindFinish runs
                // this path only once, so the list holds just this item's illustrations.
                if(monentItem.getIllustrations()!=null && monentItem.getIllustrations().size()>0){
                    illustrationsList.addAll(monentItem.getIllustrations());
                    instructionDetailAdapter.notifyDataSetChanged();
                }

            }
        }else{
            // The id extra defaults to 0 when absent, and that value is still sent to the server.
            id = getIntent().getIntExtra("id",0);
            getDataFromServer();
        }
    }

    /**
     * Requests the activity detail for the current id and renders it with the same rules as the
     * local path. analyseResult turns the raw response into a bean, and onSuccess fills the views
     * from it.
     */
    private void getDataFromServer() {
        // The id is sent as its decimal string, so id 42 becomes the parameter id=42.
        ArrayMap<String,String > params = new ArrayMap<>();
        params.put("id",String.valueOf(id));
        HttpManager.get("/api/instructionguide/activity/validate_by_parents/", params, this, new HttpManager.OnResponse<InstructionDetail.DateBean>() {
            @Override
            public InstructionDetail.DateBean analyseResult(String json) {
                // Gson throws here if the body is not valid JSON or not a JSON object, so such
                // responses never reach the null return below.
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // Only status 1 yields a bean; a missing status or any other value returns null.
                // The payload is read from the "date" key, which must then hold an object.
                if(jsonObject.has("status")){
                    if(jsonObject.get("status").getAsInt()==1){
                        JsonObject data = jsonObject.get("date").getAsJsonObject();
                        return JsonUtils.fromJson(data,InstructionDetail.DateBean.class);
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(InstructionDetail.DateBean dateBean) {
                // analyseResult returns null when status is not 1; a null bean here changes
                // nothing on the page.
                if(dateBean!=null){
                    if(!TextUtils.isEmpty(dateBean.getCover())){
                        BitmapUtils.loadBitmap(act, dateBean.getCover(),iv_preview,R.drawable.ic_instruction_no_pic_holder, R.drawable.ic_instruction_no_pic_holder);
                    }

                    // Same language mapping as the local path: 0, 1 and 2 pick the three labels,
                    // and other codes leave the view unchanged.
                    int language = dateBean.getLanguage();
                    switch (language){
                        case 0:
                            tv_language.setText(getResources().getString(R.string.txt_language_cn));
                            break;
                        case 1:
                            tv_language.setText(getResources().getString(R.string.txt_language_en));
                            break;
                        case 2:
                            tv_language.setText(getResources().getString(R.string.txt_language_cn_en));
                            break;
                    }

                    // The server bean exposes the title as getName, unlike the local item's
                    // getInstruct_name.
                    if(!TextUtils.isEmpty(dateBean.getName())){
                        tv_title.setText(dateBean.getName());
                    }

                    if(!TextUtils.isEmpty(dateBean.getVice_name())){
                        tv_title_value.setText(dateBean.getVice_name());
                    }

                    if(!TextUtils.isEmpty(dateBean.getDirect_purpose())){
                        tv_direct.setText(dateBean.getDirect_purpose());
                    }

                    if(!TextUtils.isEmpty(dateBean.getIndirect_purpose())){
                        tv_indirect.setText(dateBean.getIndirect_purpose());
                    }

                    // Same numbered-line builder as the local path, so ["a","b"] renders as
                    // "1.a\n2.b".
                    if(dateBean.getTeaching_aids()!= null && dateBean.getTeaching_aids().size()>0){
                        int i = 1;
                        StringBuffer stringBuffer = new StringBuffer();
                        for(String realia:dateBean.getTeaching_aids()){
                            stringBuffer.append(String.valueOf(i));
                            stringBuffer.append(".");
                            stringBuffer.append(realia);
                            if(i!=dateBean.getTeaching_aids().size()){
                                stringBuffer.append("\n");
                            }
                            i++;
                        }
                        tv_realia_value.setText(stringBuffer.toString());
                    }


                    if(dateBean.getDemonstrations()!= null && dateBean.getDemonstrations().size()>0){
                        int i = 1;
                        StringBuffer stringBuffer = new StringBuffer();
                        for(String realia: dateBean.getDemonstrations()){
                            stringBuffer.append(String.valueOf(i));
                            stringBuffer.append(".");
                            stringBuffer.append(realia);
                            if(i!= dateBean.getDemonstrations().size()){
                                stringBuffer.append("\n");
                            }
                            i++;
                        }
                        tv_demonstration_value.setText(stringBuffer.toString());
                    }

                    if(dateBean.getPractices()!= null && dateBean.getPractices().size()>0){
                        int i = 1;
                        StringBuffer stringBuffer = new StringBuffer();
                        for(String realia: dateBean.getPractices()){
                            stringBuffer.append(String.valueOf(i));
                            stringBuffer.append(".");
                            stringBuffer.append(realia);
                            if(i!= dateBean.getPractices().size()){
                                stringBuffer.append("\n");
                            }
                            i++;
                        }
                        tv_training_value.setText(stringBuffer.toString());
                    }

                    if(dateBean.getGames()!= null && dateBean.getGames().size()>0){
                        int i = 1;
                        StringBuffer stringBuffer = new StringBuffer();
                        for(String realia: dateBean.getGames()){
                            stringBuffer.append(String.valueOf(i));
                            stringBuffer.append(".");
                            stringBuffer.append(realia);
                            if(i!= dateBean.getGames().size()){
                                stringBuffer.append("\n");
                            }
                            i++;
                        }
                        tv_game_value.setText(stringBuffer.toString());
                    }

                    if(!TextUtils.isEmpty(dateBean.getPoint_of_consciousness())){
                        tv_consciousness_value.setText(dateBean.getPoint_of_consciousness());
                    }

                    if(!TextUtils.isEmpty(dateBean.getError_control())){
                        tv_mistake_ctl_value.setText(dateBean.getError_control());
                    }

                    if(dateBean.getPre_works()!= null && dateBean.getPre_works().size()>0){
                        int i = 1;
                        StringBuffer stringBuffer = new StringBuffer();
                        for(String realia: dateBean.getPre_works()){
                            stringBuffer.append(String.valueOf(i));
                            stringBuffer.append(".");
                            stringBuffer.append(realia);
                            if(i!= dateBean.getPre_works().size()){
                                stringBuffer.append("\n");
                            }
                            i++;
                        }
                        tv_prepare_value.setText(stringBuffer.toString());
                    }

                    // In the server path nothing is taken from the intent, so these are the only
                    // illustrations added to the shared list.
                    if(dateBean.getIllustrations()!=null && dateBean.getIllustrations().size()>0){
                        illustrationsList.addAll(dateBean.getIllustrations());
                        instructionDetailAdapter.notifyDataSetChanged();
                    }

                }



            }
        });
    }

    /**
     * Sets the fixed page title and attaches a vertical, non-reversed LinearLayoutManager and the
     * shared adapter to rv_pictures. It runs before either data path, so later
     * notifyDataSetChanged calls reach an adapter that is already attached.
     */
    private void initView() {
        text_title.setText(getResources().getString(R.string.txt_act_detail));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act, LinearLayoutManager.VERTICAL,false);
        rv_pictures.setLayoutManager(linearLayoutManager);
        rv_pictures.setAdapter(instructionDetailAdapter);
    }
}
