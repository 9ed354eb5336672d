/*
 * Lists the subpackages to be checked by barcode scan, one row per SubpackageModel showing its
 * expected tracking number. Tapping a row asks FragmentSubPackage to open its scan dialog for that
 * position. The scanned code then comes back through insertBarcode, which stores it on the model
 * only when it equals the expected tracking number. Otherwise it warns and reopens the dialog for
 * the same row. bind colours each row from the stored scan: grey before any scan, the valid colour
 * on a case-insensitive match and the error colour otherwise.
 */
package com.wellevia.tom.thelorrycourier.mvp.recycler;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.base.FragmentSubPackage;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.databinding.ListItemSubpackagesBinding;
import com.wellevia.tom.thelorrycourier.mvp.model.SubpackageModel;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class SubpackagesAdapter extends RecyclerView.Adapter<SubpackagesAdapter.ViewHolder> {

    private AppCompatActivity activity;
    private List<SubpackageModel> subpackageModels;
    private FragmentSubPackage fragment;

    public SubpackagesAdapter(MainActivity activity, FragmentSubPackage fragment, ArrayList<SubpackageModel> subpackageModels) {
        this.activity = activity;
        this.fragment = fragment;
        this.subpackageModels = subpackageModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ListItemSubpackagesBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(subpackageModels.get(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        if (subpackageModels != null) {
            return subpackageModels.size();
        }
        return 0;
    }

    /**
     * position is expected to be a valid index into the list. The comparison uses case-sensitive
     * equals, so with an expected "AB12" a scan of "ab12" takes the warning branch, although bind
     * would colour such a stored value as valid.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void insertBarcode(int position, String barcode) {
        Timber.e("insertBarcode at " + position + " : " + barcode);
        Timber.e("list %s", subpackageModels.size());
        Timber.e("list %s", new Gson().toJson(subpackageModels));
        if (subpackageModels != null) {
            if (subpackageModels.get(position).getTrackingNo().equals(barcode)) {
                subpackageModels.get(position).setScanTrackingNo(barcode);
                // Only the changed row is rebound, which turns its tracking number and scan icon
                // to the valid colour.
                notifyItemChanged(position);
            } else {
                Utils.showToast(activity, "Please scan the correct tracking number.", Utils.BroToastType.WARNING);
                // Reopening the dialog at the same position lets the courier scan again without
                // tapping the row.
                fragment.launchDialogScanSubPackage(position);
            }
        }
    }

    public List<SubpackageModel> getList() {
        return subpackageModels;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ListItemSubpackagesBinding binding;

        public ViewHolder(ListItemSubpackagesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        void bind(SubpackageModel subpackageModel) {

            if (!TextUtils.isEmpty(subpackageModel.getScanTrackingNo())) {
                if (subpackageModel.getScanTrackingNo().equalsIgnoreCase(subpackageModel.getTrackingNo())) {
                    binding.tvTrackingNumber.setTextColor(activity.getResources().getColor(R.color.colorSubPackageValid));
                    binding.ivScan.setImageTintList(ContextCompat.getColorStateList(activity, R.color.colorSubPackageValid));
                } else if (!subpackageModel.getScanTrackingNo().equalsIgnoreCase(subpackageModel.getTrackingNo())) {
                    binding.tvTrackingNumber.setTextColor(activity.getResources().getColor(R.color.colorError));
                    binding.ivScan.setImageTintList(ContextCompat.getColorStateList(activity, R.color.colorError));
                }
            } else {
                binding.tvTrackingNumber.setTextColor(activity.getResources().getColor(R.color.gray_0));
                binding.ivScan.setImageTintList(ContextCompat.getColorStateList(activity, R.color.gray_0));
            }

            binding.tvTrackingNumber.setText(subpackageModel.getTrackingNo());
            // getAdapterPosition is read at click time, so the dialog opens for the row's current
            // position even if rows moved after binding.
            binding.layoutItem.setOnClickListener(view -> fragment.launchDialogScanSubPackage(getAdapterPosition()));
        }
    }
}
