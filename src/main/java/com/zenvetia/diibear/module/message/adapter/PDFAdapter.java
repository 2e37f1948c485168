/*
 * Lists PDF files with name, formatted size, time and a selection mark, using BaseQuickAdapter
 * with the item_pdf layout. The base class calls convert once for each row it binds. Taps on the
 * mark are reported through the base adapter's child-click listener, together with the row
 * position.
 */
package com.zenvetia.diibear.module.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvetia.diibear.china.R;
import com.zenvetia.diibear.model.PDFFileInfo;
import com.zenvetia.diibear.util.PDFUtil;

import java.util.List;

public class PDFAdapter extends BaseQuickAdapter<PDFFileInfo, BaseViewHolder> {


    public PDFAdapter(List<PDFFileInfo> data) {
        super(R.layout.item_pdf, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PDFFileInfo pdfFileInfo) {
        // A null item returns before any view is set, so a recycled row keeps the texts and mark
        // of the item it showed before.
        if(pdfFileInfo==null){
            return;
        }
        baseViewHolder.setText(R.id.tv_name, pdfFileInfo.getFileName());
        baseViewHolder.setText(R.id.tv_size, PDFUtil.FormetFileSize(pdfFileInfo.getFileSize()));
        baseViewHolder.setText(R.id.tv_time, pdfFileInfo.getTime());

        ImageView img_select = baseViewHolder.getView(R.id.img_select);
        if (pdfFileInfo.isSelect()) {
            img_select.setBackgroundResource(R.drawable.reward_selection_ok);
        } else {
            img_select.setBackgroundResource(R.drawable.reward_selection_no);
        }
        // Registers img_select as a child-click target, so taps on the mark reach the child-click
        // listener rather than the whole-row item click.
        baseViewHolder.addOnClickListener(R.id.img_select);

    }

}
