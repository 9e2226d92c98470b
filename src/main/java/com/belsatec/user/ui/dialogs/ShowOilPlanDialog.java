/*
 * Bottom sheet with a window animation that lists oil plan entries in a RecyclerView. The adapter
 * is built once around the dialog's own list, and showDetail refills that same list, sizes the
 * window, notifies the adapter and then shows. A null or empty input returns without showing
 * anything.
 */
package com.belsatec.user.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.belsatec.user.R;
import com.belsatec.user.adapter.OilPlansAdapter;
import com.belsatec.user.model.OilPlansModel;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class ShowOilPlanDialog extends Dialog {
    private Context mContext;
    private Window window;
    /**
     * Passed to the adapter once in the constructor; showDetail clears and refills this same
     * object instead of replacing it.
     */
    private List<OilPlansModel> mOilPlansModels = new ArrayList<>();

    private RecyclerView mRecyclerView;

    private OilPlansAdapter mOilPlansAdapter;

    public ShowOilPlanDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_oil_plan_dialog, null, false);
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mOilPlansAdapter = new OilPlansAdapter(mOilPlansModels, context);
        mRecyclerView.setAdapter(mOilPlansAdapter);

        AutoUtils.autoSize(view);
        setContentView(view);

        window = getWindow();
        // 去掉系统默认留下的白边
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
        // 显示在底部
        window.setGravity(Gravity.BOTTOM);
        // 添加动画
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    public void showDetail(List<OilPlansModel> models) {
        if(models == null || models.size() == 0)
            return;

        mOilPlansModels.clear();
        mOilPlansModels.addAll(models);

            // Width is always full; above 14 entries the height is fixed at 900 AutoUtils design
            // units, e.g. 15 items get the fixed height while 14 wrap their content.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            if (mOilPlansModels.size() > 14)
                lp.height = AutoUtils.getPercentHeightSize(900);
            else
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

        // Notifies after the list and window size are updated, so the first display already holds
        // the new entries.
        mOilPlansAdapter.notifyDataSetChanged();

        show();
    }
}
