/*
 * Shows a payment-method picker that lets the user cover an amount from one stored balance
 * (wallet, beauty, refuel or oil), from an external channel (wepay or alipay), or from a balance
 * plus a channel for the shortfall. showBalancePay loads the balances, amount and allowed methods
 * from a PayTypeModel, reveals the matching rows and then lets setDefaultSelected pick a starting
 * choice. After that, each row click in onClick rewrites the selected icons, the remaining-amount
 * labels and three shared strings. Callers read the outcome through getPayType, getType and
 * getWalletType, and getPayType returns null until showBalancePay has run.
 */
package com.belsatec.user.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsatec.user.R;
import com.belsatec.user.model.PayTypeModel;

import java.util.List;

/**
 * 组合支付
 */

public class CombinedPayView extends LinearLayout implements View.OnClickListener {

    /**
     * Row containers for each method, and clicks on them land in onClick. showBalancePay only ever
     * makes rows visible, so a row not listed by the model keeps whatever visibility the inflated
     * layout gives it.
     */
    @BindView(R.id.ll_wallet)
    LinearLayout llWallet;
    @BindView(R.id.rl_beauty)
    RelativeLayout rlBeauty;
    @BindView(R.id.rl_refuel)
    RelativeLayout rlRefuel;
    @BindView(R.id.rl_oil)
    RelativeLayout rlOil;
    @BindView(R.id.ll_wx)
    LinearLayout llWx;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;

    /**
     * Selection icons: their selected state is the only record of which balance and which channel
     * are chosen, and the click logic reads it back with isSelected.
     */
    @BindView(R.id.image_wallet)
    ImageView ivWallet;
    @BindView(R.id.image_beauty)
    ImageView ivBeauty;
    @BindView(R.id.image_refuel)
    ImageView ivRefuel;
    @BindView(R.id.image_oil)
    ImageView ivOil;
    @BindView(R.id.image_wx)
    ImageView ivWx;
    @BindView(R.id.image_ali)
    ImageView ivAli;

    /**
     * Tip texts shown when the matching balance cannot cover payAmount; tvTip01 to tvTip04 follow
     * the wallet, beauty, refuel and oil rows in that order.
     */
    @BindView(R.id.tv_tip01)
    TextView tvTip01;
    @BindView(R.id.tv_balance_wallet)
    TextView tvBalanceWallet;
    @BindView(R.id.tv_tip02)
    TextView tvTip02;
    @BindView(R.id.tv_balance_beauty)
    TextView tvBalanceBeauty;
    @BindView(R.id.tv_tip03)
    TextView tvTip03;
    @BindView(R.id.tv_balance_refuel)
    TextView tvBalanceRefuel;
    @BindView(R.id.tv_tip04)
    TextView tvTip04;
    @BindView(R.id.tv_balance_oil)
    TextView tvBalanceOil;
    /**
     * Per-channel amount labels: empty when the channel is unused, "支付" plus the full amount when
     * the channel pays alone, or "支付剩余" plus the shortfall when it is paired with a balance.
     */
    @BindView(R.id.tv_lave_wx)
    TextView tvLaveWx;
    @BindView(R.id.tv_lave_ali)
    TextView tvLaveAli;

    /**
     * Balances and amount are kept as the decimal strings received from the model and parsed to
     * double on every comparison or subtraction. An empty or null value makes the isEnoughFrom
     * checks return false.
     */
    private String wallet;
    private String beauty;
    private String refuel;
    private String oil;
    private String payAmount;
    /**
     * Whether balances may be used at all; set by showBalancePay and read only by
     * setDefaultSelected.
     */
    private boolean isShow = false;
    /**
     * payType is set to "unipay" when the chosen option includes a balance, otherwise to the bare
     * channel ("wepay" or "alipay"). type names the channel paired with a balance and walletType
     * names that balance; both are "" when no pairing is needed.
     */
    private String payType;
    private String type;
    private String walletType;

    /**
     * Each constructor funnels into the three-argument one, so initView runs whether the view is
     * created from code or from XML.
     */
    public CombinedPayView(Context context) {
        this(context, null);

    }

    public CombinedPayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CombinedPayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view itself and binds the fields before any listener is
     * attached; the listeners use the bound fields, so ButterKnife.bind must come first.
     */
    private void initView(Context context) {
        inflate(context, R.layout.item_combined_pay_layout, this);
        // This view serves as both target and source because the inflated children were just added
        // to it.
        ButterKnife.bind(this, this);
        llWallet.setOnClickListener(this);
        rlBeauty.setOnClickListener(this);
        rlRefuel.setOnClickListener(this);
        rlOil.setOnClickListener(this);
        llWx.setOnClickListener(this);
        llAli.setOnClickListener(this);
    }

    /**
     * Must be called before the user taps anything. It stores the amount and the four balances
     * from payTypeModel.getUser(), reveals the balance rows named in getWallet_type only when show
     * is true, and reveals the channel rows named in getPay_type in either case. The balances are
     * read even when show is false, so the labels at the end of setDefaultSelected can still print
     * them.
     */
    public void showBalancePay(boolean show, PayTypeModel payTypeModel, String payAmount) {
        this.payAmount = payAmount;
        isShow = show;
        PayTypeModel.UserBean userBean = payTypeModel.getUser();
        wallet = userBean.getWallet();
        beauty = userBean.getWallet_beauty();
        refuel = userBean.getWallet_refuel();
        oil = userBean.getWallet_oil();
        if (show) {
            // Unknown names in the list are ignored, and a null or empty list leaves every balance
            // row as the layout set it.
            List<String> walletTypes = payTypeModel.getWallet_type();
            if (walletTypes != null && walletTypes.size() > 0) {
                for (String walletType : walletTypes
                ) {
                    if ("wallet".equals(walletType)) {
                        llWallet.setVisibility(VISIBLE);
                    } else if ("beauty".equals(walletType)) {
                        rlBeauty.setVisibility(VISIBLE);
                    } else if ("refuel".equals(walletType)) {
                        rlRefuel.setVisibility(VISIBLE);
                    } else if ("oil".equals(walletType)) {
                        rlOil.setVisibility(VISIBLE);
                    }
                }
            }
        }
        // Both channel checks run for each entry, so a list holding "wepay" and "alipay" shows
        // both rows; a duplicate entry repeats the same call.
        List<String> payTypes = payTypeModel.getPay_type();
        for (String payType : payTypes
                ) {
            if ("wepay".equals(payType)) {
                llWx.setVisibility(VISIBLE);
            }
            if ("alipay".equals(payType)) {
                llAli.setVisibility(VISIBLE);
            }
        }
        // Runs after the rows are revealed because the default choice is picked by testing row
        // visibility.
        setDefaultSelected();
    }

    /**
     * Picks a starting selection from row visibility, tested in the order wallet-and-beauty,
     * wallet, beauty, refuel, oil, so at most one balance branch runs. When the chosen balance
     * cannot cover the amount, the wepay icon is also selected and its label shows the shortfall.
     * For example, with payAmount "100" and wallet "30", wallet is selected, tvTip01 shows, wepay
     * shows "支付剩余70.00元", type is "wepay" and walletType is "wallet".
     */
    private void setDefaultSelected() {
        if (isShow) {
            //都有的情况下
            if (llWallet.getVisibility() == VISIBLE && rlBeauty.getVisibility() == VISIBLE) {
                if (!isEnoughFromWallet()) {
                    //钱包不足
                    //美丽币够
                    if (isEnoughFromBeauty()) {
                        ivBeauty.setSelected(true);
                        tvTip01.setVisibility(VISIBLE);
                        tvTip02.setVisibility(GONE);
                        type = "";
                        walletType = "";
                    } else {
                        //都不够
                        ivWallet.setSelected(true);
                        // Reached only when neither balance covers the amount, so each ternary
                        // takes its second value: both tips show and wepay pays the wallet
                        // shortfall.
                        tvTip01.setVisibility(isEnoughFromWallet() ? GONE : VISIBLE);
                        tvTip02.setVisibility(isEnoughFromBeauty() ? GONE : VISIBLE);
                        ivWx.setSelected(isEnoughFromWallet() ? false : true);
                        tvLaveWx.setText(isEnoughFromWallet() ? "": ("支付剩余" + getLaveWallet() + "元"));
                        type = isEnoughFromWallet() ? "" : "wepay";
                        walletType = isEnoughFromWallet() ? "" : "wallet";
                    }
                } else {
                    // The wallet covers the amount here, so tvTip01 hides, wepay stays unselected,
                    // and type and walletType are empty; tvTip02 still follows the beauty check.
                    ivWallet.setSelected(true);
                    tvTip01.setVisibility(isEnoughFromWallet() ? GONE : VISIBLE);
                    tvTip02.setVisibility(isEnoughFromBeauty() ? GONE : VISIBLE);
                    ivWx.setSelected(isEnoughFromWallet() ? false : true);
                    tvLaveWx.setText(isEnoughFromWallet() ? "": ("支付剩余" + getLaveWallet() + "元"));
                    type = isEnoughFromWallet() ? "" : "wepay";
                    walletType = isEnoughFromWallet() ? "" : "wallet";
                }
            } else if (llWallet.getVisibility() == VISIBLE) {
                //只有钱包的情况下
                ivWallet.setSelected(true);
                tvTip01.setVisibility(isEnoughFromWallet() ? GONE : VISIBLE);
                ivWx.setSelected(isEnoughFromWallet() ? false : true);
                tvLaveWx.setText(isEnoughFromWallet() ? "": ("支付剩余" + getLaveWallet() + "元"));
                // This branch also fills the alipay label, but ivAli stays unselected.
                tvLaveAli.setText(isEnoughFromWallet()?"":("支付剩余" + getLaveWallet() + "元"));
                type = isEnoughFromWallet() ? "" : "wepay";
                walletType = isEnoughFromWallet() ? "" : "wallet";
            } else if (rlBeauty.getVisibility() == VISIBLE) {
                //只有美丽币
                ivBeauty.setSelected(true);
                tvTip02.setVisibility(isEnoughFromBeauty() ? GONE : VISIBLE);
                ivWx.setSelected(isEnoughFromBeauty() ? false : true);
                tvLaveWx.setText(isEnoughFromBeauty()?"":("支付剩余" + getLaveBeauty() + "元"));
                type = isEnoughFromBeauty() ? "" : "wepay";
                walletType = isEnoughFromBeauty() ? "" : "beauty";
            } else if (rlRefuel.getVisibility() == VISIBLE) {
                // Refuel and oil are reached only when neither wallet nor beauty is visible; they
                // follow the same pattern with their own tip and balance.
                ivRefuel.setSelected(true);
                tvTip03.setVisibility(isEnoughFromRefuel() ? GONE : VISIBLE);
                ivWx.setSelected(isEnoughFromRefuel() ? false : true);
                tvLaveWx.setText(isEnoughFromRefuel()?"":("支付剩余" + getLaveRefuel() + "元"));
                type = isEnoughFromRefuel() ? "" : "wepay";
                walletType = isEnoughFromRefuel() ? "" : "refuel";
            } else if (rlOil.getVisibility() == VISIBLE) {
                ivOil.setSelected(true);
                tvTip04.setVisibility(isEnoughFromOil() ? GONE : VISIBLE);
                ivWx.setSelected(isEnoughFromOil() ? false : true);
                tvLaveWx.setText(isEnoughFromOil()?"":("支付剩余" + getLaveOil() + "元"));
                type = isEnoughFromOil() ? "" : "wepay";
                walletType = isEnoughFromOil()? "" : "oil";
            }
            // payType becomes "unipay" whenever balances are enabled, even when a balance covers
            // everything and type is empty. It also does so when no balance row is visible, and
            // then type and walletType keep their earlier values.
            payType = "unipay";
        } else {
            //不使用余额，默认微信支付全部金额
            ivWx.setSelected(true);
            // With balances disabled, wepay pays the whole payAmount, printed as received without
            // reformatting.
            tvLaveWx.setText("支付" + payAmount + "元");
            payType = "wepay";
            type = "";
            walletType = "";
        }
        //全部显示可用余额
        tvBalanceWallet.setText("(可用余额" + wallet + "元)");
        tvBalanceBeauty.setText("(可用余额" + beauty + "元)");
        tvBalanceRefuel.setText("(可用余额" + refuel + "元)");
        tvBalanceOil.setText("(可用余额" + oil + "元)");

    }

    /**
     * Shortfall the channel must cover: payAmount minus the wallet balance, rounded by "%.2f"; for
     * example "100" and "30.5" give "69.50".
     */
    private String getLaveWallet() {
        double laveWallet = Double.valueOf(payAmount) - Double.valueOf(wallet);
        return String.format("%.2f", laveWallet);
    }

    /**
     * Same subtraction against the beauty balance.
     */
    private String getLaveBeauty() {
        double laveBeauty = Double.valueOf(payAmount) - Double.valueOf(beauty);
        return String.format("%.2f", laveBeauty);
    }

    /**
     * parseDouble yields the same primitive value as the Double.valueOf form used above.
     */
    private String getLaveRefuel() {
        double laveRefuel = Double.parseDouble(payAmount) - Double.parseDouble(refuel);
        return String.format("%.2f", laveRefuel);
    }

    private String getLaveOil() {
        double laveOil = Double.parseDouble(payAmount) - Double.parseDouble(oil);
        return String.format("%.2f", laveOil);
    }

    /**
     * True when the wallet balance is at least payAmount, so equal values count as enough ("50"
     * against "50" gives true). If either string is null or empty it returns false without
     * parsing.
     */
    private boolean isEnoughFromWallet() {
        if (!TextUtils.isEmpty(wallet) && !TextUtils.isEmpty(payAmount)) {
            return !(Double.valueOf(wallet) < Double.valueOf(payAmount));
        } else {
            return false;
        }
    }

    /**
     * Same rule for the beauty balance.
     */
    private boolean isEnoughFromBeauty() {
        if (!TextUtils.isEmpty(beauty) && !TextUtils.isEmpty(payAmount)) {
            return !(Double.valueOf(beauty) < Double.valueOf(payAmount));
        } else {
            return false;
        }
    }
    /**
     * Same rule for the refuel balance.
     */
    private boolean isEnoughFromRefuel() {
        if (!TextUtils.isEmpty(refuel) && !TextUtils.isEmpty(payAmount)) {
            return !(Double.valueOf(refuel) < Double.valueOf(payAmount));
        } else {
            return false;
        }
    }
    /**
     * Same rule for the oil balance.
     */
    private boolean isEnoughFromOil() {
        if (!TextUtils.isEmpty(oil) && !TextUtils.isEmpty(payAmount)) {
            return !(Double.valueOf(oil) < Double.valueOf(payAmount));
        } else {
            return false;
        }
    }

    /**
     * Read by callers after showBalancePay and any clicks; the three values describe the current
     * choice together and are not recomputed here.
     */
    public String getPayType() {
        return payType;
    }

    public String getType() {
        return type;
    }

    public String getWalletType() {
        return walletType;
    }

    /**
     * A balance row that covers the amount forces a balance-only choice. A short balance row
     * toggles its own icon and pairs it with a channel, picking wepay if no channel is selected.
     * Channel rows select one channel and recompute the labels against whichever balance icon is
     * still selected. type, walletType and payType are rewritten on every click so the getters
     * match the icons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wallet:
                //计算也余额金额
                if (isEnoughFromWallet()) {
                    //如果 钱包余额够了
                    ivWallet.setSelected(true);
                    // A balance that covers payAmount pays alone, so both channels and their
                    // labels are cleared.
                    ivWx.setSelected(false);
                    ivAli.setSelected(false);
                    tvLaveWx.setText("");
                    tvLaveAli.setText("");
                    type = "";
                    walletType = "";
                } else {
                    //钱包里面不够，可以选择
                    ivWallet.setSelected(!ivWallet.isSelected());
                    // A short balance needs a channel for the rest, so wepay is picked when
                    // neither channel is selected; once set, it stays set even if the balance is
                    // toggled off.
                    if(!ivWx.isSelected() && !ivAli.isSelected()){
                        ivWx.setSelected(true);
                    }
                    // When toggled on, the selected channel shows the shortfall, e.g. "支付剩余70.00元"
                    // for 100 against 30; when toggled off, it shows the full payAmount.
                    if (ivWallet.isSelected()) {
                        tvLaveWx.setText(ivWx.isSelected() ? ("支付剩余" + getLaveWallet() + "元"):"");
                        tvLaveAli.setText(ivAli.isSelected() ? ("支付剩余" + getLaveWallet() + "元"):"");
                    } else {
                        tvLaveWx.setText(ivWx.isSelected() ? ("支付" + payAmount + "元"):"");
                        tvLaveAli.setText(ivAli.isSelected() ? ("支付" + payAmount + "元"):"");
                    }
                    // The channel is named in type only while the balance is on, and wepay wins
                    // because it is tested first.
                    type = ivWallet.isSelected() ? (ivWx.isSelected() ? "wepay" : "alipay") : "";
                    walletType = ivWallet.isSelected() ? "wallet" : "";
                }
                // Wallet and beauty clear each other, so at most one of those two stays selected;
                // the refuel and oil icons are not touched here.
                ivBeauty.setSelected(false);
                // Example: a short wallet toggled off with wepay selected gives payType "wepay",
                // type "" and walletType "".
                payType = ivWallet.isSelected() ? "unipay" : (ivWx.isSelected() ? "wepay" : "alipay");
                break;
            case R.id.rl_beauty:
                if (isEnoughFromBeauty()) {
                    ivBeauty.setSelected(true);
                    ivWx.setSelected(false);
                    ivAli.setSelected(false);
                    tvLaveWx.setText("");
                    tvLaveAli.setText("");
                    type = "";
                    walletType = "";
                } else {
                    ivBeauty.setSelected(!ivBeauty.isSelected());
                    if(!ivWx.isSelected() && !ivAli.isSelected()){
                        ivWx.setSelected(true);
                    }
                    if (ivBeauty.isSelected()) {
                        tvLaveWx.setText(ivWx.isSelected() ? ("支付剩余" + getLaveBeauty() + "元"):"");
                        tvLaveAli.setText(ivAli.isSelected() ? ("支付剩余" + getLaveBeauty() + "元"):"");
                    } else {
                        tvLaveWx.setText(ivWx.isSelected() ? ("支付" + payAmount + "元"):"");
                        tvLaveAli.setText(ivAli.isSelected() ? ("支付" + payAmount + "元"):"");
                    }
                    type = ivBeauty.isSelected() ? (ivWx.isSelected() ? "wepay" : "alipay"):"";
                    walletType = ivBeauty.isSelected() ? "beauty" : "";
                }
                // Mirror of the wallet case: selecting beauty clears the wallet icon.
                ivWallet.setSelected(false);
                payType = ivBeauty.isSelected() ? "unipay" : (ivWx.isSelected() ? "wepay" : "alipay");
                break;
            // Refuel follows the same toggle rules but clears no other balance icon.
            case R.id.rl_refuel:
                if (isEnoughFromRefuel()) {
                    ivRefuel.setSelected(true);
                    ivWx.setSelected(false);
                    ivAli.setSelected(false);
                    tvLaveWx.setText("");
                    tvLaveAli.setText("");
                    type = "";
                    walletType = "";
                } else {
                    ivRefuel.setSelected(!ivRefuel.isSelected());
                    if(!ivWx.isSelected() && !ivAli.isSelected()){
                        ivWx.setSelected(true);
                    }
                    if (ivRefuel.isSelected()) {
                        tvLaveWx.setText(ivWx.isSelected() ? ("支付剩余" + getLaveRefuel() + "元"):"");
                        tvLaveAli.setText(ivAli.isSelected() ? ("支付剩余" + getLaveRefuel() + "元"):"");
                    } else {
                        tvLaveWx.setText(ivWx.isSelected() ? ("支付" + payAmount + "元"):"");
                        tvLaveAli.setText(ivAli.isSelected() ? ("支付" + payAmount + "元"):"");
                    }
                    type = ivRefuel.isSelected() ? (ivWx.isSelected() ? "wepay" : "alipay"):"";
                    walletType = ivRefuel.isSelected() ? "refuel" : "";
                }
                payType = ivRefuel.isSelected() ? "unipay" : (ivWx.isSelected() ? "wepay" : "alipay");
                break;
            // Same rules for the oil balance, with the oil shortfall and walletType "oil".
            case R.id.rl_oil:
                if (isEnoughFromOil()) {
                    ivOil.setSelected(true);
                    ivWx.setSelected(false);
                    ivAli.setSelected(false);
                    tvLaveWx.setText("");
                    tvLaveAli.setText("");
                    type = "";
                    walletType = "";
                } else {
                    ivOil.setSelected(!ivOil.isSelected());
                    if(!ivWx.isSelected() && !ivAli.isSelected()){
                        ivWx.setSelected(true);
                    }
                    if (ivOil.isSelected()) {
                        tvLaveWx.setText(ivWx.isSelected() ? ("支付剩余" + getLaveOil() + "元"):"");
                        tvLaveAli.setText(ivAli.isSelected() ? ("支付剩余" + getLaveOil() + "元"):"");
                    } else {
                        tvLaveWx.setText(ivWx.isSelected() ? ("支付" + payAmount + "元"):"");
                        tvLaveAli.setText(ivAli.isSelected() ? ("支付" + payAmount + "元"):"");
                    }
                    type = ivOil.isSelected() ? (ivWx.isSelected() ? "wepay" : "alipay"):"";
                    walletType = ivOil.isSelected() ? "oil" : "";
                }
                payType = ivOil.isSelected() ? "unipay" : (ivWx.isSelected() ? "wepay" : "alipay");
                break;
            case R.id.ll_wx:
                // Choosing wepay first drops a selected balance that already covers the amount,
                // tested in wallet, beauty, refuel, oil order with only the first match cleared,
                // because such a balance needs no channel.
                if (isEnoughFromWallet() && ivWallet.isSelected()) {
                    ivWallet.setSelected(false);
                } else if (isEnoughFromBeauty() && ivBeauty.isSelected()) {
                    ivBeauty.setSelected(false);
                }else if (isEnoughFromRefuel() && ivRefuel.isSelected()) {
                    ivRefuel.setSelected(false);
                }else if (isEnoughFromOil() && ivOil.isSelected()) {
                    ivOil.setSelected(false);
                }
                ivWx.setSelected(true);
                ivAli.setSelected(false);
                // Set to a combined payment for now; the final else below turns it into plain
                // wepay when no balance icon remains selected.
                payType = "unipay";
                type = "wepay";
                //选择微信支付方式金额
                if (ivWallet.isSelected()) {
                    tvLaveWx.setText("支付剩余" + getLaveWallet() + "元");
                    walletType = "wallet";
                } else if (ivBeauty.isSelected()) {
                    tvLaveWx.setText("支付剩余" + getLaveBeauty() + "元");
                    walletType = "beauty";
                } else if (ivRefuel.isSelected()) {
                    tvLaveWx.setText("支付剩余" + getLaveRefuel() + "元");
                    walletType = "refuel";
                } else if (ivOil.isSelected()) {
                    tvLaveWx.setText("支付剩余" + getLaveOil() + "元");
                    walletType = "oil";
                } else {
                    tvLaveWx.setText("支付" + payAmount + "元");
                    payType = "wepay";
                    type = "";
                    walletType = "";
                }
                // Only one channel label shows a value at a time, so the alipay one is cleared.
                tvLaveAli.setText("");
                break;
            case R.id.ll_ali:
                // Mirror of the wepay case, with the roles of the two channels swapped.
                if (isEnoughFromWallet() && ivWallet.isSelected()) {
                    ivWallet.setSelected(false);
                } else if (isEnoughFromBeauty() && ivBeauty.isSelected()) {
                    ivBeauty.setSelected(false);
                }else if (isEnoughFromRefuel() && ivRefuel.isSelected()) {
                    ivRefuel.setSelected(false);
                }else if (isEnoughFromOil() && ivOil.isSelected()) {
                    ivOil.setSelected(false);
                }
                ivWx.setSelected(false);
                ivAli.setSelected(true);
                payType = "unipay";
                type = "alipay";
                if (ivWallet.isSelected()) {
                    tvLaveAli.setText("支付剩余" + getLaveWallet() + "元");
                    walletType = "wallet";
                } else if (ivBeauty.isSelected()) {
                    tvLaveAli.setText("支付剩余" + getLaveBeauty() + "元");
                    walletType = "beauty";
                }else if (ivRefuel.isSelected()) {
                    tvLaveAli.setText("支付剩余" + getLaveRefuel() + "元");
                    walletType = "refuel";
                } else if (ivOil.isSelected()) {
                    tvLaveAli.setText("支付剩余" + getLaveOil() + "元");
                    walletType = "oil";
                }else {
                    tvLaveAli.setText("支付" + payAmount + "元");
                    payType = "alipay";
                    type = "";
                    walletType = "";
                }
                tvLaveWx.setText("");
                break;
        }
    }
}
