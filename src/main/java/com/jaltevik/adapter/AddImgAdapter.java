/*
 * Backs a grid of picked image paths that ends with an add tile. When the given list is null or
 * empty, it is replaced by a list holding only the FLAG_ADD marker. addUpdate inserts new paths
 * just before the last entry, and getCount caps the visible cells at maxNum. Tapping the add tile
 * checks storage and camera permissions, then either asks for them under PERMISSON_STORGE or opens
 * the picker with room for the remaining slots. Each picture cell's delete button removes its
 * path, and update wraps a file as a multipart photo part for upload.
 */
package com.jaltevik.adapter;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaltevik.R;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class AddImgAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * A row whose value equals this marker shows imgView and hides the picture and delete views.
     */
    private final String FLAG_ADD = "FLAG_ADD";
    private ProgressDialog mDialog;

    /**
     * Request code passed to requestPermissions when storage and camera access are asked for
     * together.
     */
    public static final int PERMISSON_STORGE = 19;//android 6 必须加动态权限
    /**
     * Cell cap: getCount shows at most this many cells, addUpdate stops inserting above it, and
     * the picker limit is derived from it.
     */
    private int maxNum = 4;

    public AddImgAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
        // Without this marker the grid would have no add tile to tap.
        if (null == mList || mList.size() == 0) {
            mList = new ArrayList<>();
            mList.add(FLAG_ADD);
        }

    }

    protected void showDialog(@NonNull String text) {
        // The message is set only when the dialog is first created, so later calls keep the first
        // text.
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage(text);
        }
        if (!mDialog.isShowing())
            mDialog.show();
    }

    protected void dissmissDialog() {
        if (mDialog != null && mDialog.isShowing())
            mDialog.dismiss();
    }


    /**
     * 添加数据
     */
    public void addAllUpdate(List<String> list) {
        for (String path : list) {
            addUpdate(path);
        }
        // A single refresh after all inserts, rather than one per path.
        notifyDataSetChanged();
    }

    public void addUpdate(String path) {

        // Inserting at size minus one keeps the marker last, so the list must not be empty. With
        // maxNum 4, inserts happen while the size is at most 4, so the list can reach 4 paths plus
        // the marker. getCount then returns 4 and the marker cell is hidden.
        if (mList.size() <= maxNum)
            mList.add(mList.size() - 1, path);
    }

    /**
     * 获得数据
     */
    public List<String> getList() {
        return mList;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0; otherwise the count is the list size capped at maxNum.
        if (null != mList && mList.size() != 0) {
            if (mList.size() > maxNum) {
                return maxNum;
            } else {
                return mList.size();
            }
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        ImageView imgViewDel;
        ImageView imgView;
        ImageView imgViewAdd;
        FrameLayout mLl;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AddImgAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_img, null);
            holder = new AddImgAdapter.ViewHolder();
            holder.imgViewDel = (ImageView) convertView.findViewById(R.id.grid_img_del);
            holder.imgViewAdd = (ImageView) convertView.findViewById(R.id.grid_img_add);
            holder.imgView = (ImageView) convertView.findViewById(R.id.grid_img);
            holder.mLl = (FrameLayout) convertView.findViewById(R.id.root);
            convertView.setTag(holder);
        } else {
            holder = (AddImgAdapter.ViewHolder) convertView.getTag();
        }
        // Rows are bound by value: the marker row shows the add view, and any other row loads its
        // path with Glide, center-cropped, into imgViewAdd.
        if (mList.get(position).equals(FLAG_ADD)) {
            holder.imgView.setVisibility(View.VISIBLE);
            holder.imgViewDel.setVisibility(View.INVISIBLE);
            holder.imgViewAdd.setVisibility(View.INVISIBLE);
        } else {
            holder.imgView.setVisibility(View.INVISIBLE);
            holder.imgViewDel.setVisibility(View.VISIBLE);
            holder.imgViewAdd.setVisibility(View.VISIBLE);

            Glide.with(mContext).load(mList.get(position)).centerCrop().into(holder.imgViewAdd);
        }

        // Listeners are set again on every bind so they capture this row's position. Removing a
        // path shifts later entries up; after deleting one of 4 paths, the size drops to 4 and the
        // marker cell shows again.
        holder.imgViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.size() > position) {
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            }
        });
        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is read again at tap time, so only a row that still holds the marker
                // opens the picker.
                if (mList.get(position).equals(FLAG_ADD)) {
                    checkPermission();
                }
            }
        });

        return convertView;
    }


    /**
     * Both permissions are requested together if either is missing; the picker opens here only
     * when both are already granted. mContext must be an Activity for the cast.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void checkPermission() {
        // Ask for permission if it wasn't granted yet
        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                || (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                ) {
            ActivityCompat.requestPermissions((Activity) mContext,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, PERMISSON_STORGE);
        } else {
            // Permission was already granted
            selectPhoto();
        }

    }

    /**
     * maxPickSize is maxNum minus the list size plus one, where the plus one discounts the marker.
     * For example, 1 path plus the marker (size 2) allows 4 - 2 + 1 = 3 more.
     */
    public void selectPhoto() {
        int chose_mode = PickConfig.MODE_MULTIP_PICK;  //单选与多选，不是拍照

        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);   //压缩格式（JPEG, PNG）
        options.setCompressionQuality(90);

        new PickConfig.Builder((Activity) mContext)
                .isneedcrop(false)   //是否需要裁剪
                .actionBarcolor(Color.parseColor("#ff9900"))  //标题栏颜色
                .statusBarcolor(Color.parseColor("#ff9900"))    //状态栏颜色
                .isneedcamera(true)   //是否需要在选择相册界面含有单独拍照的图片
                .isSqureCrop(true)   //是否需要裁剪图片为正方形区域，默认包含拍照与相册都有此功能。
                .setUropOptions(options)  //裁剪的属性
                .maxPickSize(maxNum - mList.size() + 1)  //设置可选图片个数，如果选择单张，则此处无效。
                .spanCount(3) //ImageSelectActivity 一行多少个图片
                .pickMode(chose_mode)  //设置选择图片模式，单张 OR 多张
                .build();
    }


    //把文件转换成MultipartUpload
    public MultipartBody.Part update(File file) {
        // Builds a multipart form field named photo that carries the file's name and an image/jpg
        // body.
        return MultipartBody.Part.createFormData(
                "photo", file.getName(),
                MultipartBody.create(MediaType.parse("image/jpg"), file)
        );
    }

}
