/*
 * Binds each CarReportModel to a row of name and coloured state text. The state is picked in a
 * fixed order: an unfinished check shows gray 检测中... whatever isNormal says, a finished normal one
 * shows green 正常, and any other finished one shows its message in red.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.CarReportModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * The car report's check rows: the check's name and its state (checking, normal, or the finding).
 */
public class CarReportAdapter extends RecyclerView.Adapter<CarReportAdapter.ViewHolder> {
    private List<CarReportModel> mCarReportModels;
    private Context mContext;

    public CarReportAdapter(List<CarReportModel> carReportModels, Context context) {
        mCarReportModels = carReportModels;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_car_report_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        CarReportModel model = mCarReportModels.get(i);
        viewHolder.name.setText(model.getName());
        // isSuccess is tested first, so isNormal and getMsg matter only once the check has
        // finished.
        if (!model.isSuccess()) {
            viewHolder.state.setText("检测中...");
            viewHolder.state.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray));
        } else if (model.isNormal()) {
            viewHolder.state.setText("正常");
            viewHolder.state.setTextColor(ContextCompat.getColor(mContext, R.color.color_success));
        } else {
            // An empty or null message falls back to the fixed 异常 text, so the row never shows a
            // blank red state.
            viewHolder.state.setText(TextUtils.isEmpty(model.getMsg()) ? "异常" : model.getMsg());
            viewHolder.state.setTextColor(ContextCompat.getColor(mContext, R.color.color_red));
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of failing.
        return mCarReportModels != null ? mCarReportModels.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView state;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Scales the inflated row to the screen through AutoLayout before its views are looked
            // up, as BaseActivity does for whole screens.
            AutoUtils.autoSize(itemView);
            name = itemView.findViewById(R.id.text_name);
            state = itemView.findViewById(R.id.text_state);
        }
    }
}
