/*
 * Lets the user add a car, or edit or delete an existing one. initView picks the mode from the
 * intent, fills the form for an existing car and starts loading plate prefixes into mPlates.
 * Clicks open the brand picker (its request-1 result sets modelsId), the prefix list, an example
 * picture, save or a delete confirmation. save and delete post through InterApi and share
 * CarCallback, which hides the loading message, shows the server message and either ends the
 * session on code 250 or calls onDone on 200 or 251. mCar is set only in initView and decides
 * between add and edit.
 */
package com.belsatec.user.ui.activitys;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belsatec.user.R;
import com.belsatec.user.base.BaseActivity;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CarPlateModel;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.dialogs.CarsExamDialog;
import com.belsatec.user.ui.dialogs.TipDialog;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.GlideUtils;
import com.belsatec.user.utils.SpUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Adds a car, or edits or deletes the one passed in "data" ("isSave" false). In select mode
 * ("isSelect") the saved car goes back as "data" with result code 0.
 */
public class MineCarDeailsActivity extends BaseActivity {
    @BindView(R.id.iv_car_logo)
    ImageView mIvCarLogo;
    @BindView(R.id.tv_car_brand)
    TextView mTvCarBrand;
    @BindView(R.id.tv_car_plate)
    TextView mTvCarPlate;
    @BindView(R.id.et_car_number)
    EditText mEtCarNumber;
    @BindView(R.id.rb_car_suv)
    RadioButton mRbCarSuv;
    @BindView(R.id.et_car_vin)
    EditText mEtCarVin;
    @BindView(R.id.et_car_engine)
    EditText mEtCarEngine;
    @BindView(R.id.tv_car_delete)
    TextView mTvCarDelete;

    /**
     * Read once from the "isSelect" extra; when true, a successful save hands the saved car back
     * through setResult before the screen finishes.
     */
    private boolean isSelect;
    /** The car being edited; null when adding. */
    private CarsListModel mCar;
    /** The model picked through CarBrandsListActivity; null keeps an edited car's model. */
    private String modelsId;
    /**
     * Filled by getPlates and empty until that request succeeds, so the prefix dialog shows no
     * items before then; each successful answer replaces the whole list.
     */
    private List<String> mPlates = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_mine_car_deails;
    }

    @Override
    public void initView() {
        isSelect = getIntent().getBooleanExtra("isSelect", false);
        // "isSave" defaults to true, so the car in "data" is read only when the caller passes
        // false explicitly; otherwise the screen adds a new car.
        if (!getIntent().getBooleanExtra("isSave", true)) {
            mCar = (CarsListModel) getIntent().getSerializableExtra("data");
        }
        setBaseTitleBg(false, R.color.color_bg);
        setImageViewBack(true);
        if (mCar == null) {
            setTextViewContent("新增车辆");
        } else {
            setTextViewContent("编辑车辆");
            if (mCar.getBrand() != null) {
                GlideUtils.loadWithDefult(mCar.getBrand().getLogo(), mIvCarLogo);
                mTvCarBrand.setText(mCar.getBrand().getBrand() + " " + mCar.getBrand().getModel());
            }
            // The first character is the province short name, the rest is typed.
            String number = mCar.getCar_number();
            // For a stored number such as 京A12345, 京 goes into the prefix view and A12345 into the
            // editable field; save joins them again.
            if (!TextUtils.isEmpty(number)) {
                mTvCarPlate.setText(number.substring(0, 1));
                mEtCarNumber.setText(number.substring(1));
            }
            //2-轿车 其他-SUV
            mRbCarSuv.setChecked(!"2".equals(mCar.getType_id()));
            mEtCarVin.setText(mCar.getVin_code());
            mEtCarEngine.setText(mCar.getEngine_number());
            // The delete action is made visible here, in edit mode, because delete() needs mCar's
            // id.
            mTvCarDelete.setVisibility(View.VISIBLE);
        }
        // Prefixes are fetched in both modes.
        getPlates();
    }

    @OnClick({R.id.ll_car_brand, R.id.tv_car_plate, R.id.tv_car_exam, R.id.tv_car_save, R.id.tv_car_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_car_brand:
                startAct(new Intent(mContext, CarBrandsListActivity.class), 1);
                break;
            case R.id.tv_car_plate:
                // The dialog works on this array copy, so which indexes the entries it shows even
                // if mPlates is refreshed while it is open.
                final String[] plates = mPlates.toArray(new String[0]);
                new AlertDialog.Builder(mContext).setItems(plates, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mTvCarPlate.setText(plates[which]);
                    }
                }).show();
                break;
            case R.id.tv_car_exam:
                new CarsExamDialog(mContext).build(R.drawable.pic_cars_exam).show();
                break;
            case R.id.tv_car_save:
                save();
                break;
            case R.id.tv_car_delete:
                // Asks before deleting; the dialog is dismissed on either answer and delete() runs
                // only when isOk is true.
                final TipDialog tipDialog = new TipDialog(mContext);
                tipDialog.setLeft(true, "取消");
                tipDialog.setRight(true, "删除");
                tipDialog.setISelectPicListener(new TipDialog.ISelectListener() {
                    @Override
                    public void onClickTextBySelect(boolean isOk) {
                        tipDialog.dismiss();
                        if (isOk) {
                            delete();
                        }
                    }
                });
                tipDialog.showTip("确定删除该车辆吗?");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The model chosen in CarModelsListActivity, passed on by CarBrandsListActivity.
        if (requestCode == 1 && data != null && data.getStringExtra("models_id") != null) {
            // Only a request-1 result that carries models_id changes the model; a cancelled pick
            // leaves modelsId and the shown brand as they were.
            modelsId = data.getStringExtra("models_id");
            mTvCarBrand.setText(data.getStringExtra("models_name"));
            GlideUtils.loadWithDefult(data.getStringExtra("models_logo"), mIvCarLogo);
        }
    }

    private void getPlates() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).homePlates().enqueue(new Callback<BaseResponse<CarPlateModel>>() {
            @Override
            public void onResponse(Call<BaseResponse<CarPlateModel>> call, Response<BaseResponse<CarPlateModel>> response) {
                // Codes 200 and 251 both count as success here, as in CarCallback; any other code,
                // a missing list or a failed request leaves mPlates unchanged and shows nothing.
                if (response != null && response.body() != null && (response.body().getCode() == 200 || response.body().getCode() == 251)
                        && response.body().getData() != null && response.body().getData().getList() != null) {
                    mPlates.clear();
                    mPlates.addAll(response.body().getData().getList());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<CarPlateModel>> call, Throwable t) {

            }
        });
    }

    private void save() {
        String plate = mTvCarPlate.getText().toString();
        // Trimmed and upper-cased, so " a123 " becomes "A123".
        String number = mEtCarNumber.getText().toString().trim().toUpperCase();
        // Checks run in this order and stop at the first failure, before the loading message
        // appears. A model is required only when adding; an edited car keeps its model unless a
        // new one was picked.
        if (mCar == null && TextUtils.isEmpty(modelsId)) {
            showMsg("请选择品牌车型");
            return;
        }
        if (TextUtils.isEmpty(plate)) {
            showMsg("请选择车牌归属地");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            showMsg("请输入车牌号");
            return;
        }
        // CarCallback hides this message on both response and failure, so each path after this
        // point clears it.
        setLoaddingMsg(true, "请稍后...");
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        // Prefix and typed number go out as one value, for example 京 plus A12345 gives 京A12345.
        params.put("car_number", plate + number);
        // Checked gives "1" and unchecked "2"; since initView checks the box for any type other
        // than "2", an edited car with another type id is sent back as "1".
        params.put("type_id", mRbCarSuv.isChecked() ? "1" : "2");
        params.put("vin_code", mEtCarVin.getText().toString().trim());
        params.put("engine_number", mEtCarEngine.getText().toString().trim());
        // models_id is sent only after a pick, so an edit without one leaves it out of the
        // request.
        if (!TextUtils.isEmpty(modelsId)) {
            params.put("models_id", modelsId);
        }
        InterApi api = BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class);
        Call<BaseResponse> call;
        if (mCar == null) {
            call = api.addCar(params);
        } else {
            // Editing sends the same fields plus the car's id to editCar; adding sends them to
            // addCar without an id.
            params.put("id", mCar.getId());
            call = api.editCar(params);
        }
        call.enqueue(new CarCallback() {
            @Override
            void onDone(Object data) {
                if (isSelect) {
                    // The backend answers with the saved car.
                    Gson gson = new Gson();
                    Intent intent = new Intent();
                    // getData() is only an Object here, so it goes through JSON into a
                    // CarsListModel before being put in the intent.
                    intent.putExtra("data", gson.fromJson(gson.toJson(data), CarsListModel.class));
                    setResult(0, intent);
                }
                finishAct();
            }
        });
    }

    private void delete() {
        setLoaddingMsg(true, "请稍后...");
        HashMap<String, String> params = BaseNetManager.getmBaseNetManager().getHashMap();
        // Only the car's id is sent; this reads mCar, which initView sets in edit mode.
        params.put("id", mCar.getId());
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).destroyCar(params).enqueue(new CarCallback() {
            @Override
            void onDone(Object data) {
                finishAct();
            }
        });
    }

    /**
     * The answer to add, edit and delete: its message is shown; 250 ends the session.
     */
    private abstract class CarCallback implements Callback<BaseResponse> {
        /**
         * Called only for codes 200 and 251, with the body's data; other codes leave the screen
         * open.
         */
        abstract void onDone(Object data);

        @Override
        public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            setLoaddingDimiss();
            if (response != null && response.body() != null) {
                showMsg("" + response.body().getMessage());
                // Code 250 removes the stored userInfo and u_token, calls remoteAll and starts
                // MainActivity; onDone is not called.
                if (response.body().getCode() == 250) {
                    SpUtils.getmSpUtils(mContext).remove("userInfo");
                    SpUtils.getmSpUtils(mContext).remove("u_token");
                    ActivityControllUtils.getActivityControllUtils().remoteAll();
                    startAct(new Intent(mContext, MainActivity.class));
                } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                    onDone(response.body().getData());
                }
            } else {
                showMsg("请检查网络配置!");
            }
        }

        @Override
        public void onFailure(Call<BaseResponse> call, Throwable t) {
            setLoaddingDimiss();
            // A failure shows the throwable's localized message, or the network hint if no
            // throwable was passed.
            showMsg(null == t ? "请检查网络配置!" : "" + t.getLocalizedMessage());
        }
    }
}
