/*
 * Builds a mixed list of nearby points in which each ShopItemModel's type picks one of four row
 * layouts: key cabinet, iron cabinet, a store row, or the default shop row. getItemViewType
 * returns the model's type. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * branches on the same value to cast the holder and fill it. Clicks go to two listeners. Taps on
 * the two action texts in shop and key rows go to OnClickType with 1 or 2 and the position.
 * Whole-row taps on iron rows go to the AdapterClickListener with the model. Positions travel from
 * binding to clicking as view tags.
 */
package com.belsatec.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belsatec.user.R;
import com.belsatec.user.model.ShopItemModel;
import com.belsatec.user.net.AdapterClickListener;
import com.belsatec.user.utils.SystemUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ShopItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    List<ShopItemModel> mMainOrderListModels;

    /**
     * Receives whole-row taps from iron cabinet rows only.
     */
    private AdapterClickListener<ShopItemModel> mMainOrderListModelAdapterClickListener;

    public void setOnClickType(OnClickType onClickType) {
        mOnClickType = onClickType;
    }

    /**
     * Receives taps on text_type_1 and text_type_2 in shop and key rows. While it is null, those
     * taps are ignored.
     */
    private OnClickType mOnClickType;

    public void setMainOrderListModelAdapterClickListener(AdapterClickListener<ShopItemModel> mainOrderListModelAdapterClickListener) {
        mMainOrderListModelAdapterClickListener = mainOrderListModelAdapterClickListener;
    }

    private Context mContext;

    public ShopItemsAdapter(List<ShopItemModel> mainOrderListModels, Context context) {
        this.mMainOrderListModels = mainOrderListModels;
        this.mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 1 is the key cabinet, 3 the store layout and 2 the iron cabinet. Any other value,
        // including 0, falls through to the shop layout. onBindViewHolder uses the same fallback,
        // so a type such as 5 gets a shop holder and is bound as a shop row without a cast
        // failure.
        if (i == 1) {
            return new ViewKeyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_keyaddr_adapter, viewGroup, false));
        } else if (i == 3) {
            return new ViewDianHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_add_dian_adapter, viewGroup, false));
        } else if (i == 2) {
            return new ViewIronHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_add_iron_adapter, viewGroup, false));
        } else {
            return new ViewShopHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_shoppname_adapter, viewGroup, false));
        }
    }

    /**
     * 0 商家自提点
     * 1 钥匙柜
     * 2 传统铁柜
     * 3 优小优 类店
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Every row's itemView carries its position. Iron rows read it back when tapped.
        viewHolder.itemView.setTag(i);
        if (getItemViewType(i) == 1) { // key
            ViewKeyHolder keyHolder = (ViewKeyHolder) viewHolder;
            // The key holder's onClick unboxes these tags with an Integer cast, so they must be
            // set here before any tap.
            keyHolder.text_type_1.setTag(i);
            keyHolder.text_type_2.setTag(i);
            keyHolder.text_addr.setText(SystemUtils.getTextHtml("离我最近： ",
                    "#000000", "钥匙柜 " + mMainOrderListModels.get(i).getImei()));
            keyHolder.text_jl.setText(mMainOrderListModels.get(i).getJuli() + " |");
            keyHolder.text_key_addr.setText("" + mMainOrderListModels.get(i).getShop());
            // A free-slot count of 0 shows the full-cabinet message. A count of 3, for example,
            // shows the count followed by the empty-slots text.
            keyHolder.text_num.setText(mMainOrderListModels.get(i).getUseNUM() == 0 ? "当前钥匙柜已满" :
                    "当前钥匙柜有" + mMainOrderListModels.get(i).getUseNUM() + "空位");
        } else if (getItemViewType(i) == 3) { // 类店
            // This row shows only a fixed label and reads nothing from the model.
            ViewDianHolder dianHolder = (ViewDianHolder) viewHolder;
            dianHolder.text_addr.setText(SystemUtils.getTextHtml("离我最近： ",
                    "#000000", "优小优充电点"));
        } else if (getItemViewType(i) == 2) { // 铁柜
            ViewIronHolder ironHolder = (ViewIronHolder) viewHolder;
            ironHolder.text_addr.setText(SystemUtils.getTextHtml("离我最近： ",
                    "#000000", mMainOrderListModels.get(i).getShop()));
            // This is fixed text, the same for every iron row.
            ironHolder.text_flag.setText(SystemUtils.getTextHtml("24小时", "#818080", "营业"));
            ironHolder.text_jl.setText(mMainOrderListModels.get(i).getJuli() + " |");
            // Concatenating with an empty string turns the address into text. A null address shows
            // as the word null instead of throwing.
            ironHolder.text_shop_addr.setText("" + mMainOrderListModels.get(i).getAddr());
        } else { // shop
            ViewShopHolder shopHolder = (ViewShopHolder) viewHolder;
            // In shop rows, text_addr gets the address and text_shop_addr gets the shop value.
            // Iron rows assign these the other way round.
            shopHolder.text_addr.setText(SystemUtils.getTextHtml("离我最近： ",
                    "#000000", mMainOrderListModels.get(i).getAddr()));
            shopHolder.text_jl.setText(mMainOrderListModels.get(i).getJuli() + " |");
            shopHolder.text_shop_addr.setText("" + mMainOrderListModels.get(i).getShop());
            // These tags on the action texts are read back in ViewShopHolder.onClick.
            shopHolder.text_type_1.setTag(i);
            shopHolder.text_type_2.setTag(i);
        }
    }

    /**
     * The model's type is used directly as the view type. It must agree with the cases handled in
     * onCreateViewHolder and onBindViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        //在这里可以做逻辑判断，根据position,来返回不同的viewType
        return mMainOrderListModels.get(position).getType();
    }

    class ViewIronHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView text_addr;
        TextView text_flag;
        TextView text_jl;
        TextView text_shop_addr;

        public ViewIronHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView); // 初始化 itemView 控件大小
            text_addr = itemView.findViewById(R.id.text_addr);
            text_flag = itemView.findViewById(R.id.text_flag);
            text_jl = itemView.findViewById(R.id.text_jl);
            text_shop_addr = itemView.findViewById(R.id.text_shop_addr);
            // Only iron rows make the whole row clickable.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMainOrderListModelAdapterClickListener != null) {
                // Here v is itemView, whose tag is set on every bind, so both reads give the row
                // position.
                mMainOrderListModelAdapterClickListener.onClickText(mMainOrderListModels.get((int) v.getTag()),
                        (Integer) v.getTag());
            }
        }
    }

    class ViewShopHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView text_addr;
        TextView text_jl;
        TextView text_shop_addr;
        TextView text_type_1;
        TextView text_type_2;

        public ViewShopHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView); // 初始化 itemView 控件大小
            text_addr = itemView.findViewById(R.id.text_addr);
            text_jl = itemView.findViewById(R.id.text_jl);
            text_shop_addr = itemView.findViewById(R.id.text_shop_addr);
            text_type_1 = itemView.findViewById(R.id.text_type_1);
            text_type_2 = itemView.findViewById(R.id.text_type_2);
            text_type_1.setOnClickListener(this);
            text_type_2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickType != null) {
                // Any view other than text_type_1 maps to 2. Only the two action texts have this
                // listener, so 2 means text_type_2.
                mOnClickType.onClickTyItem(v.getId() == R.id.text_type_1 ? 1 : 2, (Integer) v.getTag());
            }
        }
    }

    /**
     * This holder has no click listener, so taps on store rows report nothing.
     */
    class ViewDianHolder extends RecyclerView.ViewHolder {

        TextView text_addr;

        public ViewDianHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView); // 初始化 itemView 控件大小
            text_addr = itemView.findViewById(R.id.text_addr);
        }
    }

    class ViewKeyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView text_addr;
        TextView text_jl;
        TextView text_key_addr;
        TextView text_num;
        TextView text_type_1;
        TextView text_type_2;

        public ViewKeyHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView); // 初始化 itemView 控件大小
            text_addr = itemView.findViewById(R.id.text_addr);
            text_jl = itemView.findViewById(R.id.text_jl);
            text_key_addr = itemView.findViewById(R.id.text_key_addr);
            text_num = itemView.findViewById(R.id.text_num);
            text_type_1 = itemView.findViewById(R.id.text_type_1);
            text_type_2 = itemView.findViewById(R.id.text_type_2);
            text_type_1.setOnClickListener(this);
            text_type_2.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnClickType != null) {
                // Uses the same mapping as shop rows: 1 for text_type_1 and 2 for the other action
                // text, plus the position from the tag.
                mOnClickType.onClickTyItem(v.getId() == R.id.text_type_1 ? 1 : 2, (Integer) v.getTag());
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType is not reached when the list is null.
        return mMainOrderListModels != null ? mMainOrderListModels.size() : 0;
    }

    /**
     * Callback for the two action texts. The type is 1 or 2, and pos is the adapter position at
     * the last bind.
     */
    public interface OnClickType {
        void onClickTyItem(int type, int pos);
    }
}
