/*
 * Runs a feedback screen where the user picks a category, types up to 240 characters, attaches up
 * to three gallery images and submits. Image slots fill left to right: picking an image reveals
 * the next slot, and deleting one shifts later paths down so the filled slots stay contiguous. On
 * submit the non-empty slot paths are copied into a queue. Temporary storage credentials are then
 * fetched, each queued image is uploaded in turn with its URL collected, and the feedback is
 * posted with those URLs. A loading dialog is shown when the credential request starts and is
 * dismissed on each success or failure branch that ends the chain.
 */
package com.ralviLia.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.base.manager.OssInfoManager;
import core.common.util.LoadingDialogManager;
import app.base.util.ImageLoader;
import app.base.util.TitleBarUtil;
import core.common.util.ToastUtil;
import core.net.ApiClient;
import core.net.ApiService;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gyf.barlibrary.ImmersionBar;
import com.ralviLia.MainApplication;
import com.ralviLia.model.OssInfo;
import com.niukou.waiyu.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedBackActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Request code passed to the gallery picker; onActivityResult handles only results carrying
     * it.
     */
    public static final int REQUEST_PICK_IMAGE = 666;

    public int feedbackType = 1;// 1：软件BUG反馈 2：功能建议 3：内容投诉 4：其他

    public RadioGroup radioGroup;
    public RadioButton bugRadioButton;
    public TextView countText, submitButton;
    public EditText contentEditText, contactEditText;

    public RelativeLayout layoutOne, layoutTwo, layoutThree ;
    public RelativeLayout addPicOne, addPicTwo, addPicThree;
    public ImageView imageOne, deleteOne, imageTwo, deleteTwo, imageThree, deleteThree;
    public TextView imgCountText;
    /**
     * File path resolved from the last picked image, copied into whichever slot pickSlot names.
     */
    public String currentImagePath;
    public FeedBackActivity activity;
    public Context context;
    /**
     * Written by pickImage just before the picker opens and read in onActivityResult to route the
     * result; it keeps its last value afterwards.
     */
    public int pickSlot = 0;// 1,2,3 给那个位置传值

    /**
     * Empty string marks an empty slot; the delete branches in onClick shift values left so a
     * later slot is filled only if every earlier one is.
     */
    public String firstImagePath  = "";
    public String secondImagePath = "";
    public String thirdImagePath  = "";

    /**
     * Upload queue of local paths; its head is the one being uploaded and is removed only after
     * that upload succeeds.
     */
    public ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Public URLs of successfully uploaded images, in upload order, joined into one string by
     * submitFeedback.
     */
    public ArrayList<String> uploadedUrls = new ArrayList<>();

    /**
     * Maps the checked radio button id to the numeric category later sent with the feedback.
     */
    public RadioGroup.OnCheckedChangeListener checkedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Any unlisted id leaves feedbackType unchanged.
            switch (checkedId) {
                case R.id.bug_rb:
                    feedbackType = 1;
                    break;
                case R.id.suggest_rb:
                    feedbackType = 2;
                    break;
                case R.id.complaint_rb:
                    feedbackType = 3;
                    break;
                case R.id.other_rb:
                    feedbackType = 4;
                    break;
            }
        }
    };
    /**
     * Keeps the counter in step with the content length and trims input that pushes it past 240
     * characters.
     */
    public TextWatcher contentWatcher = new TextWatcher() {

        // Latest text captured in onTextChanged, read in afterTextChanged to measure the length.
        private CharSequence text;
        private int selectionStart;
        private int selectionEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            text = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            selectionStart = contentEditText.getSelectionStart();
            selectionEnd   = contentEditText.getSelectionEnd();
            // The counter shows the length before any trimming, e.g. "241/240" for a moment before
            // the text is cut back.
            countText.setText(text.length() + "/240");
            if(text.length() > 240) {
                ToastUtil.show(activity,"你输入的字数已经超过了限制！");
                // Removes the character just before the cursor, which is the one just typed;
                // setText then runs this watcher again on the shorter text.
                s.delete(selectionStart - 1, selectionEnd);
                int tempSelection = selectionStart;
                contentEditText.setText(s);
                contentEditText.setSelection(tempSelection);
            }
        }
    };

    /**
     * Turns the picked image's content Uri into a file path through the MediaStore DATA column and
     * places it in slot pickSlot; cancelled or empty results are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理选择图片的情况
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            String filePathColumn = MediaStore.Images.Media.DATA;
            Cursor cursor = getContentResolver().query(selectedImage, new String[]{filePathColumn}, null, null, null);
            // Only the first row of the query is read, as one picked Uri gives one image.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn);
            currentImagePath = cursor.getString(columnIndex);
            cursor.close();
            // Slot 1 shows the image and its delete button, then reveals slot 2 in its empty
            // add-picture state.
            if (pickSlot == 1) {
                imageOne.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(currentImagePath, imageOne);
                addPicOne.setVisibility(View.INVISIBLE);
                deleteOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.VISIBLE);
                addPicTwo.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.INVISIBLE);
                deleteTwo.setVisibility(View.INVISIBLE);
                firstImagePath = currentImagePath;
                imgCountText.setText("1/3");

            } else if (pickSlot == 2) {
                imageTwo.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(currentImagePath, imageTwo);
                addPicTwo.setVisibility(View.INVISIBLE);
                deleteTwo.setVisibility(View.VISIBLE);
                layoutThree.setVisibility(View.VISIBLE);
                addPicThree.setVisibility(View.VISIBLE);
                imageThree.setVisibility(View.INVISIBLE);
                deleteThree.setVisibility(View.INVISIBLE);
                secondImagePath = currentImagePath;
                imgCountText.setText("2/3");

            } else if (pickSlot == 3){
                imageThree.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(currentImagePath, imageThree);
                addPicThree.setVisibility(View.INVISIBLE);
                deleteThree.setVisibility(View.VISIBLE);
                thirdImagePath = currentImagePath;
                imgCountText.setText("3/3");
            }
        }
    }

    /**
     * Single click handler for the three add buttons, the three delete buttons and submit, told
     * apart by view identity.
     */
    @Override
    public void onClick(View v) {
        if (v == addPicOne) {
            pickImage(1);
        } else if (v == addPicTwo){
            pickImage(2);
        } else if (v == addPicThree) {
            pickImage(3);
        } else if (v == deleteOne) {
            // With only slot 1 filled, the whole grid resets to one empty slot.
            if (TextUtils.isEmpty(secondImagePath)) {
                firstImagePath = "";
                deleteOne.setVisibility(View.INVISIBLE);
                imageOne.setVisibility(View.INVISIBLE);
                addPicOne.setVisibility(View.VISIBLE);
                layoutTwo.setVisibility(View.INVISIBLE);
                layoutThree.setVisibility(View.INVISIBLE);
                imgCountText.setText("0/3");

            } else if (!TextUtils.isEmpty(secondImagePath) && TextUtils.isEmpty(thirdImagePath)) {

                // Two images: the second moves into slot 1 and slot 2 returns to its add state, so
                // the count drops to 1/3.
                firstImagePath = secondImagePath;
                secondImagePath = "";

                ImageLoader.loadImage(firstImagePath, imageOne);

                addPicTwo.setVisibility(View.VISIBLE);
                imageTwo.setVisibility(View.INVISIBLE);
                deleteTwo.setVisibility(View.INVISIBLE);
                layoutThree.setVisibility(View.INVISIBLE);
                imgCountText.setText("1/3");

            } else {

                // Three images: paths shift down one place, e.g. A, B, C becomes B, C, empty, and
                // slot 3 returns to its add state.
                firstImagePath = secondImagePath;
                secondImagePath = thirdImagePath;
                thirdImagePath = "";

                ImageLoader.loadImage(firstImagePath, imageOne);
                ImageLoader.loadImage(secondImagePath, imageTwo);

                imageThree.setVisibility(View.INVISIBLE);
                deleteThree.setVisibility(View.INVISIBLE);
                addPicThree.setVisibility(View.VISIBLE);
                imgCountText.setText("2/3");
            }
        } else if (v == deleteTwo) {

            // With slot 3 empty, slot 2 is cleared and slot 3's layout hidden again.
            if (TextUtils.isEmpty(thirdImagePath)) {
                secondImagePath = "";
                deleteTwo.setVisibility(View.INVISIBLE);
                imageTwo.setVisibility(View.INVISIBLE);
                addPicTwo.setVisibility(View.VISIBLE);
                thirdImagePath = "";
                layoutThree.setVisibility(View.INVISIBLE);
                imgCountText.setText("1/3");

            } else {
                // Otherwise the third path moves into slot 2 and slot 3 becomes an add button
                // again.
                secondImagePath = thirdImagePath;
                thirdImagePath = "";

                ImageLoader.loadImage(secondImagePath, imageTwo);
                deleteThree.setVisibility(View.INVISIBLE);
                imageThree.setVisibility(View.INVISIBLE);
                addPicThree.setVisibility(View.VISIBLE);
                imgCountText.setText("2/3");
            }
        } else if (v == deleteThree) {
            // Slot 3 has no later slot, so it is cleared without shifting.
            thirdImagePath = "";
            deleteThree.setVisibility(View.INVISIBLE);
            imageThree.setVisibility(View.INVISIBLE);
            addPicThree.setVisibility(View.VISIBLE);
            imgCountText.setText("2/3");

        } else if (v == submitButton) {
            // 重置待传列表
            pendingPaths.clear();
            // Both lists are rebuilt on every submit, so a retry after a failed upload uploads all
            // images again rather than appending duplicate URLs.
            uploadedUrls.clear();
            // Paths are queued in slot order, which fixes the order of uploads and of the joined
            // URLs.
            if (!TextUtils.isEmpty(firstImagePath))  pendingPaths.add(firstImagePath);
            if (!TextUtils.isEmpty(secondImagePath)) pendingPaths.add(secondImagePath);
            if (!TextUtils.isEmpty(thirdImagePath))  pendingPaths.add(thirdImagePath);
            // Submitting needs either content text or at least one image; the contact field is not
            // checked.
            if (pendingPaths.size() == 0 && TextUtils.isEmpty(contentEditText.getText().toString())) {
                ToastUtil.show(activity, "请填写反馈内容或提供截图");
                return;
            }

            // Starts the chain fetchOssInfo, then uploadPendingImage per image, then
            // submitFeedback.
            fetchOssInfo();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        this.activity = this;
        this.context = this;
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
         // Releases the status bar state set up in onCreate.
         ImmersionBar.with(this).destroy();
    }

    /**
     * Records which slot the result belongs to before launching the gallery, since the answer
     * arrives later in onActivityResult.
     */
    private void pickImage(int i) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickSlot = i;
        startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    }

    /**
     * Binds every view, attaches the listeners and leaves only slot 1 visible.
     */
    private void initViews() {
        TitleBarUtil.initTitleBar(this, "意见反馈",true);
        radioGroup        =  findViewById(R.id.radio_group);
        bugRadioButton    =  findViewById(R.id.bug_rb);
        countText         =  findViewById(R.id.count_tv);
        contentEditText   =  findViewById(R.id.tv_content);
        layoutOne         =  findViewById(R.id.iv_layout_01);
        addPicOne         =  findViewById(R.id.iv_addpic_one);
        imageOne          =  findViewById(R.id.image_01);
        deleteOne         =  findViewById(R.id.iv_delete01);
        layoutTwo         =  findViewById(R.id.iv_layout_02);
        addPicTwo         =  findViewById(R.id.iv_addpic_two);
        imageTwo          =  findViewById(R.id.image_02);
        deleteTwo         =  findViewById(R.id.iv_delete02);
        layoutThree       =  findViewById(R.id.iv_layout_03);
        addPicThree       =  findViewById(R.id.iv_addpic_three);
        imageThree        =  findViewById(R.id.image_03);
        deleteThree       =  findViewById(R.id.iv_delete03);
        imgCountText      =  findViewById(R.id.img_count_tv);
        contactEditText   =  findViewById(R.id.tv_contract);
        submitButton      =  findViewById(R.id.submit_btn);

        // The default category is checked before the listener is attached, so feedbackType keeps
        // its initial value of 1 without the listener firing.
        bugRadioButton.toggle();
        contentEditText.addTextChangedListener(contentWatcher);
        addPicOne.setOnClickListener(this);
        addPicTwo.setOnClickListener(this);
        addPicThree.setOnClickListener(this);
        deleteOne.setOnClickListener(this);
        deleteTwo.setOnClickListener(this);
        deleteThree.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        radioGroup.setOnCheckedChangeListener(checkedListener);

        // Slots 2 and 3 stay hidden until slot 1 is filled in onActivityResult.
        layoutTwo.setVisibility(View.INVISIBLE);
        layoutThree.setVisibility(View.INVISIBLE);
    }

    /**
     * 提交反馈内容及已上传的截图地址
     */
    private void submitFeedback() {
        // Each URL gets a trailing comma, e.g. URLs A and B give "A,B,", and no images give an
        // empty string.
        StringBuffer picUrlBuilder = new StringBuffer();
        for(String url : uploadedUrls) {
            picUrlBuilder.append(url + ",");
        }
        // Sends contact text, content text, the joined URLs and the category code in one request.
        ApiClient.submitFeedback(contactEditText.getText().toString(), contentEditText.getText().toString(), picUrlBuilder.toString(), feedbackType,
                new ApiService.ApiCallback() {
                    @Override
                    public void onSuccess(String responseData) {
                        LoadingDialogManager.getInstance().dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(responseData);
                            // A missing code defaults to -1 and is treated as failure; only 0
                            // closes the screen.
                            int code = jsonObject.optInt("code", -1);
                            if (code == 0) {
                                ToastUtil.show(activity,"提交成功");
                                finish();
                            } else {
                                String msg = jsonObject.optString("msg");
                                ToastUtil.show(activity, msg);
                            }
                        } catch (JSONException e) {
                            // An unparsable response is reported as a network failure.
                            e.printStackTrace();
                            ToastUtil.show(activity, "网络请求失败");
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtil.show(activity, e.getMessage());
                    }
                });
    }

    /**
     * Uploads the queue head, and on success records its URL, drops the head and calls itself, so
     * images go up one at a time; an empty queue goes straight to submitFeedback. Each call builds
     * a new client from the credentials fetchOssInfo stored in OssInfoManager.
     */
    private void uploadPendingImage() {
        // Also covers feedback with no images, which skips uploading entirely.
        if (pendingPaths.size() == 0) {
            submitFeedback();
            return;
        }
        String imagePath = pendingPaths.get(0);

        // 初始化OSS客户端
        OssInfo ossInfo = OssInfoManager.getInstance().getOssInfo();
        String keyId = ossInfo.getAccessKeyId();
        String secret = ossInfo.getAccessKeySecret();
        String token = ossInfo.getSecurityToken();
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(keyId, secret, token);
        // The client uses https on the endpoint, while the stored image URL below uses http.
        String ossServer = "https://"+ossInfo.getEndpoint();
        ClientConfiguration conf = new ClientConfiguration();
        // 5 * 60 * 1000 gives a 300000 ms connection timeout, with up to 2 retries per request.
        conf.setConnectionTimeout(5 * 60 * 1000);
        conf.setMaxErrorRetry(2);
        conf.setMaxConcurrentRequest(5);

        OSSClient ossClient = new OSSClient(MainApplication.getAppContext(), ossServer, credentialProvider, conf);

        // Second-resolution 14-digit timestamp that goes into the object key next to the file
        // name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // 提取最后一个"/"之后的部分作为文件名
        String fileName = imagePath;
        // For "/dir/IMG_1.jpg" the name becomes "IMG_1.jpg", giving a key of prefix + "android_" +
        // timestamp + "_IMG_1.jpg"; a path without "/" is used whole.
        int slashIndex = imagePath.lastIndexOf("/");
        if (slashIndex != -1) {
            fileName = imagePath.substring(slashIndex + 1);
        }
        String objKey = ossInfo.getObjectKeyPrefix() + "android_" + timeStamp + "_" + fileName;

        String uploadBucket = ossInfo.getBucketName();
        // objkey+bucketname+endpoint可构成图片路径
        final String picUrl = "http://" + uploadBucket + "." + ossInfo.getEndpoint() + "/" + objKey;
        // 向OSS发送上传请求
        PutObjectRequest request = new PutObjectRequest(uploadBucket, objKey, imagePath);
        ossClient.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 上传成功，加入已传列表
                uploadedUrls.add(picUrl);
                // 移除已传成功的图
                if (pendingPaths.size() > 0) {
                    pendingPaths.remove(0);
                }
                uploadPendingImage();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failed upload ends the chain: the dialog closes and the feedback is not
                // submitted.
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.show(activity, "上传图片失败");
            }
        });
    }

    /**
     * 请求网络获取临时密钥
     */
    private void fetchOssInfo() {
        LoadingDialogManager.getInstance().show(this,"提交数据中...");
        ApiClient.requestOssInfo(new ApiService.ApiCallback() {
            @Override
            public void onSuccess(String responseData) {
                try {
                    JSONObject jsonObject = new JSONObject(responseData);
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        String data = jsonObject.optString("data");
                        //赋值给单例
                        OssInfoManager.getInstance().setOssInfo(data);
                        uploadPendingImage();
                    } else {
                        LoadingDialogManager.getInstance().dismiss();
                        // Falls back to a generic failure message when the response has no msg
                        // field.
                        String msg = jsonObject.optString("msg", "网络请求失败");
                        ToastUtil.show(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LoadingDialogManager.getInstance().dismiss();
                    ToastUtil.show(activity, "网络请求失败");
                }
            }

            @Override
            public void onFailure(Exception e) {
                // Network failure shows the exception message and ends the chain.
                LoadingDialogManager.getInstance().dismiss();
                ToastUtil.show(activity, e.getMessage());
            }
        });
    }
}
