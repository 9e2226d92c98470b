/*
 * Shows a list of vehicle rows and runs a per-row server query that fills each row with amounts
 * from the answer. At start, the first car from the stored car list becomes the only row, and the
 * first car of a fresh server list replaces it. Picking a car in MineCarsActivity returns through
 * onActivityResult into initCarInfo, which adds a row or replaces one. Rows whose plate begins
 * with 浙 are type 0 and need a captcha image, which getY fetches and caches by row index. The
 * shared field pos picks the row that getData and getY act on, and each request copies it so its
 * answer lands on that row.
 */
package com.belsatec.user.ui.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.belsatec.user.R;
import com.belsatec.user.adapter.CarWZAdapter;
import com.belsatec.user.base.BaseFragments;
import com.belsatec.user.base.BaseNetManager;
import com.belsatec.user.model.BaseResponse;
import com.belsatec.user.model.CarInfoWzModel;
import com.belsatec.user.model.CarWZdataModel;
import com.belsatec.user.model.CarsListModel;
import com.belsatec.user.net.AdapterClickMoreListener;
import com.belsatec.user.net.InterApi;
import com.belsatec.user.ui.activitys.MainActivity;
import com.belsatec.user.ui.activitys.MineCarsActivity;
import com.belsatec.user.utils.ActivityControllUtils;
import com.belsatec.user.utils.SpUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Also acts as the row-click listener for CarWZAdapter, so the buttons on each row call back into
 * onClickText with the row index.
 */
public class WZFragment extends BaseFragments implements AdapterClickMoreListener<CarWZdataModel> {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.text_ok)
    TextView mTextView;
    private CarWZAdapter mCarWZAdapter;
    /**
     * Rows shown by mCarWZAdapter. This fragment edits them in place and then notifies the
     * adapter, and their indexes are the keys used by pos and the bitmap cache.
     */
    private List<CarWZdataModel> mCarWZdataModels = new ArrayList<>();
    /**
     * False when the bottom button opened the car picker, so the picked car is appended. True when
     * a row's own button opened it, so the picked car replaces the row at pos.
     */
    private boolean isSelect = false;
    /**
     * Last captcha bitmap for each row index, handed back to the adapter after a result or message
     * redraws that row. get returns null for a row that has no image yet.
     */
    private HashMap<Integer, Bitmap> mIntegerBitmapHashMap = new HashMap<>();

    @Override
    public boolean isUseTitle() {
        return false;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCarWZAdapter = new CarWZAdapter(mCarWZdataModels, mContext);
        // Registering the listener here, before any row exists, lets taps on row buttons reach
        // onClickText.
        mCarWZAdapter.setCarWZdataModelAdapterClickMoreListener(this);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag makes the picked car append a new row instead of replacing
                // one.
                isSelect = false;
                Intent intent = new Intent(mContext, MineCarsActivity.class);
                intent.putExtra("select", true);
                // Request code 0 is the one onActivityResult checks for.
                WZFragment.this.startAct(intent,0);
            }
        });
        mRecyclerView.setAdapter(mCarWZAdapter);
        // The list stored by an earlier getCars lets the first row appear before the network
        // answers.
        List<CarsListModel> mCarsListModels = (List<CarsListModel>) SpUtils.getmSpUtils(mContext).getObjectByInput("mine_car_list");
        if (mCarsListModels != null && mCarsListModels.size() > 0) {
            initCarInfo(mCarsListModels.get(0), true);
        }
        // Runs after the cached row is shown; a successful answer rebuilds the list from the
        // server's first car.
        getCars();
    }

    private void getCars() {
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).carIndex().enqueue(new Callback<BaseResponse<List<CarsListModel>>>() {
            @Override
            public void onResponse(Call<BaseResponse<List<CarsListModel>>> call, Response<BaseResponse<List<CarsListModel>>> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Both 200 and 251 count as success, as in getData.
                    if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                        List<CarsListModel> mCarsListModels = response.body().getData();
                        if (mCarsListModels != null && mCarsListModels.size() > 0) {
                            SpUtils.getmSpUtils(mContext).putObjectByInput("mine_car_list", mCarsListModels);
                            // isF true clears the list first, so rows added since start are
                            // dropped and the server's first car becomes the only row.
                            initCarInfo(mCarsListModels.get(0), true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<List<CarsListModel>>> call, Throwable t) {

            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_wz_layout;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 with result code 0 and a non-null Intent is handled. The picked car
        // arrives as a Serializable under "data" and is added or placed without clearing the list.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            CarsListModel model = (CarsListModel) data.getSerializableExtra("data");
            initCarInfo(model, false);
        }
    }

    /**
     * Puts a car into the list as a fresh row with empty results. isF true empties the list first.
     * A null car leaves the list empty, and a plate already in the list changes nothing. Otherwise
     * the car either replaces the row at pos or is appended, depending on isSelect.
     */
    private void initCarInfo(CarsListModel mCarsListModel, boolean isF) {
        if (isF) {
            mCarWZdataModels.clear();
        }
        // A null car, such as a result Intent without "data", leaves an empty list on screen.
        if (mCarsListModel == null) {
            mCarWZdataModels.clear();
            mCarWZAdapter.notifyDataSetChanged();
        } else {
            //重复添加
            if (mCarWZdataModels.size() > 0) {
                for (CarWZdataModel mCarWZdataModel : mCarWZdataModels) {
                    // Plates are compared as text, so a null plate reads as "null". For example,
                    // rows [A1, B2] and a picked car A1 show the already-added message and leave
                    // the list as it is. In replace mode this also rejects picking the car the row
                    // already holds.
                    if (mCarWZdataModel != null && ("" + mCarsListModel.getCar_number()).equals(mCarWZdataModel.getCar_num())) {
                        showMsg("该车牌号已添加!");
                        return;
                    }
                }
            }
            // isP is true only for a non-empty plate whose first character is 浙. Such a row gets
            // type 0 and needs a captcha; other rows get type 1 and none. Every new row starts
            // with empty result fields and the status 待查.
            boolean isP = (!TextUtils.isEmpty(mCarsListModel.getCar_number()) && "浙".equals(mCarsListModel.getCar_number().substring(0, 1)));
            // The size check sends an out-of-range pos to the append branch instead of replacing.
            if (isSelect && pos < mCarWZdataModels.size()) {
                mCarWZdataModels.remove(pos);
                mCarWZdataModels.add(pos, new CarWZdataModel(mCarsListModel.getCar_number(), "", "", "", isP ? 0 : 1, mCarsListModel.getVin_code(), mCarsListModel.getEngine_number(), "待查"));
                mCarWZAdapter.notifyDataSetChanged();
                if (isP) {
                    // pos still points at the replaced row, so the captcha is fetched for it.
                    getY();
                }
            } else {
                mCarWZdataModels.add(new CarWZdataModel(mCarsListModel.getCar_number(), "", "", "", isP ? 0 : 1, mCarsListModel.getVin_code(), mCarsListModel.getEngine_number(), "待查"));
                mCarWZAdapter.notifyDataSetChanged();
                if (isP) {
                    // Pointing pos at the new last row first, for example index 2 in a three-row
                    // list, makes getY's image land on that row.
                    pos = mCarWZdataModels.size() - 1;
                    getY();
                }
            }

        }

    }


    /**
     * Index of the row the current action applies to. onClickText sets it, and a new type 0 row in
     * initCarInfo sets it too. getData and getY read it when the request is sent, so an answer
     * goes to its own row even when the user has tapped another row since.
     */
    private int pos = 0;

    @Override
    public void onClickText(View view, int i, CarWZdataModel model, int pos) {
        // pos is stored before branching, so a query, a captcha refresh or a car pick all target
        // this row.
        this.pos = pos;
        // text_query runs the query, ya fetches a new captcha, and any other view opens the car
        // picker in replace mode.
        if (i == R.id.text_query) {
            getData(model);
        } else if (i == R.id.ya) {
            getY();
        } else {
            // Setting the flag makes the picked car replace this row when it comes back through
            // onActivityResult.
            isSelect = true;
            Intent intent = new Intent(mContext, MineCarsActivity.class);
            intent.putExtra("select", true);
            startAct(intent,0);
        }
    }

    @Override
    public void onDestroy() {
        // Drops the cached captcha bitmaps, then lets the adapter release its own resources before
        // the base class tears down.
        if (mIntegerBitmapHashMap != null) {
            mIntegerBitmapHashMap.clear();
        }
        if (mCarWZAdapter != null) {
            mCarWZAdapter.onDestory();
        }
        super.onDestroy();
    }

    private void getData(CarWZdataModel data) {
        // Checks run in this order and stop at the first failure: frame number, then engine
        // number, then the captcha, which is required only for type 0 rows.
        if (TextUtils.isEmpty(data.getCjh())) {
            showMsg("车架号不能为空");
        } else if (TextUtils.isEmpty(data.getFdh())) {
            showMsg("发动机编号不能为空");
        } else if (data.getType() == 0 && TextUtils.isEmpty(data.getCode())) {
            showMsg("请输入图片中验证码");
        } else {
            setLoaddingMsg(true, "正在查询...");
            //plate_number: 车牌号
            //vin_no: 车架号
            //engin_no: 发动机号
            //captcha: 图片验证码
            HashMap<String, String> mStringStringHashMap = BaseNetManager.getmBaseNetManager().getHashMap();
            mStringStringHashMap.put("plate_number", data.getCar_num());
            mStringStringHashMap.put("vin_no", data.getCjh());
            mStringStringHashMap.put("engin_no", data.getFdh());
            // The captcha parameter is left out entirely for type 1 rows.
            if (data.getType() == 0) mStringStringHashMap.put("captcha", data.getCode());
            // Copying pos here ties the answer to the row that was queried, even if onClickText
            // changes pos before the answer arrives.
            final int row = pos;
            BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).query(mStringStringHashMap).enqueue(new Callback<BaseResponse<CarInfoWzModel>>() {
                @Override
                public void onResponse(Call<BaseResponse<CarInfoWzModel>> call, Response<BaseResponse<CarInfoWzModel>> response) {
                    setLoaddingDimiss();
                    if (response != null && response.body() != null) {
                        // Code 250 removes the stored user info and token, closes all tracked
                        // activities and starts MainActivity.
                        if (response.body().getCode() == 250) {
                            WZFragment.this.showMsg("" + response.body().getMessage());
                            SpUtils.getmSpUtils(mContext).remove("userInfo");
                            SpUtils.getmSpUtils(mContext).remove("u_token");
                            ActivityControllUtils.getActivityControllUtils().remoteAll();
                            WZFragment.this.startAct(new Intent(mContext, MainActivity.class));
                        } else if (response.body().getCode() == 200 || response.body().getCode() == 251) {
                            if (response.body().getData() != null) {
                                CarInfoWzModel mCarInfoWzModel = response.body().getData();
                                // The result has two shapes. For api "gx", data is one object with
                                // keys bd, yd and ot. Otherwise, data is an array and only its
                                // first object is read.
                                if ("gx".equals(mCarInfoWzModel.getApi())) {
                                    JsonElement mElement = mCarInfoWzModel.getData();
                                    if (mElement != null) {
                                        if (mElement.isJsonObject()) {
                                            JsonObject mJsonObject = mElement.getAsJsonObject();
                                            if (mJsonObject != null) {
                                                String money = "";
                                                String handF = "";
                                                String f = "";
                                                if( mJsonObject.has("bd")){
                                                    if(mJsonObject.get("bd")!=null && !mJsonObject.get("bd").isJsonNull()){
                                                        // getAsString throws if the value is not a
                                                        // primitive, such as a nested object.
                                                        money = mJsonObject.get("bd").getAsString();
                                                    }
                                                }
                                                if( mJsonObject.has("yd")){
                                                    if(mJsonObject.get("yd")!=null && !mJsonObject.get("yd").isJsonNull()){
                                                        handF = mJsonObject.get("yd").getAsString();
                                                    }
                                                }
                                                if(  mJsonObject.has("ot")){
                                                    if(mJsonObject.get("ot")!=null && !mJsonObject.get("ot").isJsonNull()){
                                                     f = mJsonObject.get("ot").getAsString();
                                                    }
                                                }
                                                // Results go into the row the query was sent
                                                // for. A missing field stays as an empty string.
                                                CarWZdataModel model = mCarWZdataModels.get(row);
                                                model.setF("" + f);
                                                model.setMoney("" + money);
                                                model.setHandF("" + handF);
                                                mCarWZAdapter.notifyItemChanged(row);
                                                // For type 0 rows, the cached captcha for this row
                                                // goes back to the adapter after the redraw, or null
                                                // if none was fetched.
                                                if (model.getType() == 0) {
                                                    mCarWZAdapter.setY(row, mIntegerBitmapHashMap.get(row));
                                                }
                                            } else {
                                                setMsg(row, "" + mCarInfoWzModel.getMsg());
                                            }
                                        } else {
                                            setMsg(row, "" + mCarInfoWzModel.getMsg());
                                        }
                                    } else {
                                        setMsg(row, "" + mCarInfoWzModel.getMsg());
                                    }
                                }else{
                                    JsonElement mElement = mCarInfoWzModel.getData();
                                    if (mElement != null) {
                                        if (mElement.isJsonArray()) {
                                            JsonArray mArray = mElement.getAsJsonArray();
                                            if (mArray != null && mArray.size() != 0) {
                                                JsonElement mJsonElement = mArray.get(0);
                                                if (mJsonElement != null && mJsonElement.isJsonObject()) {
                                                    JsonObject mJsonObject = mJsonElement.getAsJsonObject();
                                                    if (mJsonObject != null) {
                                                        String money = "";
                                                        String handF = "";
                                                        String f = "";
                                                        // In this shape, money fills money, handled fills
                                                        // handF and fen fills f.
                                                        if( mJsonObject.has("money")){
                                                            if(mJsonObject.get("money")!=null && !mJsonObject.get("money").isJsonNull()){
                                                                money = mJsonObject.get("money").getAsString();
                                                            }
                                                        }
                                                        if( mJsonObject.has("handled")){
                                                            if(mJsonObject.get("handled")!=null && !mJsonObject.get("handled").isJsonNull()){
                                                                handF = mJsonObject.get("handled").getAsString();
                                                            }
                                                        }
                                                        if(  mJsonObject.has("fen")){
                                                            if(mJsonObject.get("fen")!=null && !mJsonObject.get("fen").isJsonNull()){
                                                                f = mJsonObject.get("fen").getAsString();
                                                            }
                                                        }
                                                        CarWZdataModel model = mCarWZdataModels.get(row);
                                                        model.setF("" + f);
                                                        model.setMoney("" + money);
                                                        model.setHandF("" + handF);
                                                        mCarWZAdapter.notifyItemChanged(row);
                                                        if (model.getType() == 0) {
                                                            mCarWZAdapter.setY(row, mIntegerBitmapHashMap.get(row));
                                                        }
                                                    } else {
                                                        setMsg(row, "" + mCarInfoWzModel.getMsg());
                                                    }
                                                } else {
                                                    setMsg(row, "" + mCarInfoWzModel.getMsg());
                                                }
                                            } else {
                                                setMsg(row, "" + mCarInfoWzModel.getMsg());
                                            }
                                        }
                                    } else {
                                        setMsg(row, "" + mCarInfoWzModel.getMsg());
                                    }
                                }
                            } else {
                                // A success code with no data shows the server's message in the
                                // row.
                                setMsg(row, response.body().getMessage());
                            }
                        } else {
                            // Any other code puts the server's message into the row.
                            setMsg(row, response.body().getMessage());
                        }
                    } else {
                        // A response without a body only shows a toast; the row keeps its previous
                        // content.
                        showMsg("请检查网络配置!");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse<CarInfoWzModel>> call, Throwable t) {
                    setLoaddingDimiss();
                    // The toast shows the exception text, and the row is marked 查询异常 with its
                    // results cleared.
                    WZFragment.this.showMsg(t == null ? "请检查网络配置!" : "" + t.getLocalizedMessage());
                    setMsg(row, "查询异常");
                }
            });
        }
    }

    /**
     * Clears the three result fields and puts s into the row as its message. row must still be a
     * valid index into mCarWZdataModels, since get throws otherwise.
     */
    private void setMsg(int row, String s) {
        CarWZdataModel model = mCarWZdataModels.get(row);
        model.setF("");
        model.setMoney("");
        model.setHandF("");
        model.setMsg(s);
        mCarWZAdapter.notifyItemChanged(row);
        // Same step as after a successful result: type 0 rows get their cached captcha handed
        // back.
        if (model.getType() == 0) {
            mCarWZAdapter.setY(row, mIntegerBitmapHashMap.get(row));
        }
    }


    /**
     * 获取当前条目的验证码图片
     */
    private void getY() {
        HashMap<String, String> hashMap = BaseNetManager.getmBaseNetManager().getHashMap();
        // The current time in milliseconds gives each captcha request a distinct parameter value.
        hashMap.put("time", "" + System.currentTimeMillis());
        // Copied for the same reason as in getData: the image belongs to the row that asked for
        // it.
        final int row = pos;
        BaseNetManager.getmBaseNetManager().getRetrofit().create(InterApi.class).captcha(hashMap).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                setLoaddingDimiss();
                if (response != null && response.body() != null) {
                    // Only HTTP status 200 is decoded; other statuses and failures leave the row's
                    // current image.
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            Bitmap bitmap = getBitmapFromByte(response.body().byteStream());
                            if (bitmap != null) {
                                // Shown at once and cached under the row index, so later result or
                                // message redraws can hand it back.
                                mCarWZAdapter.setY(row, bitmap);
                                mIntegerBitmapHashMap.remove(row);
                                mIntegerBitmapHashMap.put(row, bitmap);
                            }

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                setLoaddingDimiss();
            }
        });


    }

    /**
     * Returns null for a null stream; BitmapFactory.decodeStream also returns null when the bytes
     * are not a decodable image, which getY checks for.
     */
    public Bitmap getBitmapFromByte(InputStream temp) {
        Bitmap mBitmap;
        if (temp != null) {
            mBitmap = BitmapFactory.decodeStream(temp);
        } else {
            mBitmap = null;
        }
        return mBitmap;
    }

}
