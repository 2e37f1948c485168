/*
 * Shows a two-column grid of templates; a tap opens DrawActivity and then posts the tapped
 * template's URL as a ChangeTemplateEvent. onBindFinish builds the list with a free-mode entry
 * first and twelve numbered entries after it, thirteen in all. The event is posted from a Handler
 * 55 ms after startActivity, so DrawActivity has begun launching by then.
 */
package com.zenvetia.diibear.module.portfolio;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.event.ChangeTemplateEvent;
import com.zenvetia.diibear.model.Template;
import com.zenvetia.diibear.module.base.BaseActivity;
import com.zenvetia.diibear.module.portfolio.adapter.TemplateAdapter;

import java.util.ArrayList;

public class ChooseTemplateActivity extends BaseActivity {

    @BindView(R.id.rv_template)
    RecyclerView mRecyclerView;
    TemplateAdapter mAdapter;
    private ArrayList<Template> templates;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_template;
    }

    @Override
    protected void onBindFinish() {
        templates = new ArrayList<>();
        templates.add(new Template("自由模式", "http://images.example/wall-13.jpg"));
        // i runs from 1 to 12, so the entries name1 to name12 sit at positions 1 to 12, each
        // paired with the image of the same number.
        for (int i = 1; i <= 12; i++) {
            templates.add(new Template("name" + i, "http://images.example/wall-" + i + ".jpg"));
        }

        mAdapter = new TemplateAdapter(this, templates, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position tag indexes templates directly; position 0 is the free-mode entry.
                final int position = (int) v.getTag(R.id.tag_int);
                final String url = templates.get(position).getUrl();

                // The toast shows the raw URL of the tapped template.
                Toast.makeText(ChooseTemplateActivity.this,url,Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(ChooseTemplateActivity.this, DrawActivity.class);
                startActivity(intent);
                // 稍后发送模板事件,让 DrawActivity 先启动
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Position 0 posts no event, so DrawActivity opens without a template
                        // being applied.
                        if (position != 0){
                            ChangeTemplateEvent event = new ChangeTemplateEvent(url);
                            postEvent(event);
                        }
                    }

                }, 55);
            }
        });
        // Two columns; the thirteen entries fill six full rows plus one entry in a seventh.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
}
