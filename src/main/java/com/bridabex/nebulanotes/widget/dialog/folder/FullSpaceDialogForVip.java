/*
 * Shows a bottom sheet with the user's used storage space, sized as GB or MB, and two controls
 * that close it. onCreate applies a transparent sheet style and closes the sheet again if the
 * system re-creates it. onCreateDialog inflates the layout into the dialog, clears the container's
 * background and fixes the sheet height at 360 dp once it shows. onViewCreated wires the close
 * controls and writes the formatted size into the text.
 */
package com.bridabex.nebulanotes.widget.dialog.folder;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bridabex.nebulanotes.R;
import com.bridabex.nebulanotes.util.format.DensityUtil;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.DecimalFormat;

public class FullSpaceDialogForVip extends BottomSheetDialogFragment {
    /**
     * Binary units: one GB is 1,073,741,824 bytes and one MB is 1,048,576 bytes.
     */
    private static final long oneGB = 1024L*1024L*1024L;
    private static final long oneMB = 1024L*1024L;

    /**
     * Used space in bytes, fixed at construction; the no-argument constructor leaves it at 0,
     * which formats as "0 MB".
     */
    private final long usedSpace;

    public FullSpaceDialogForVip() {
        this(0);
    }

    public FullSpaceDialogForVip(long usedSpace) {
        this.usedSpace = usedSpace;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.TransBottomSheetDialogStyle);
        // Re-created by the system (rotation, process restore), the sheet has lost the space its
        // caller gave it, so it closes.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_full_space_for_vip, container, false);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_full_space_for_vip, null);
        bottomSheetDialog.setContentView(view);

        // After setContentView the layout's parent is the sheet container; the tag round trip
        // hands back that same view, whose background is then made transparent so only the
        // layout's own background shows.
        View parent = (View) view.getParent();
        parent.setTag(parent);
        parent = (View) parent.getTag();
        if (getContext() != null)
            parent.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));

        bottomSheetDialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            // The sheet frame is found by the design_bottom_sheet id through another library's
            // merged R class; if it is not found, the default height stays.
            View bottomSheet = d.findViewById(com.tencent.cos.xml.R.id.design_bottom_sheet);
            if (bottomSheet != null && getContext() != null) {
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                // A fixed 360 dp is converted to pixels and used as the sheet height, whatever the
                // real screen height is.
                int screenHeight = DensityUtil.dip2px(d.getContext(), 360);
                layoutParams.height = screenHeight;
                bottomSheet.setLayoutParams(layoutParams);
            }
        });
        return bottomSheetDialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvGotIt = view.findViewById(R.id.tv_got_it);
        tvGotIt.setOnClickListener(v -> {
            dismiss();
        });

        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(v -> {
            dismiss();
        });

        TextView tvText = view.findViewById(R.id.tv_progress_text);
        String usedSizeStr;

        DecimalFormat df = new DecimalFormat("#.##");
        // At 1 GB or more the value shows with up to two decimals and no trailing zeros, e.g.
        // 1,610,612,736 bytes → "1.5 GB" and 2 GB → "2 GB"; below that it is rounded whole MB,
        // e.g. 524,288,000 bytes → "500 MB".
        if (usedSpace >= oneGB) {
            usedSizeStr = df.format((usedSpace/(oneGB*1.0f))) + " GB";
        }
        else {
            usedSizeStr = Math.round(usedSpace/(oneMB*1.0f)) + " MB";
        }

        // The string resource holds one format placeholder that receives the size text, unit
        // included.
        tvText.setText(String.format(getString(R.string.remain_space_alert_text), usedSizeStr));
    }
}
