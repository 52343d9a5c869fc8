/*
 * Shows one rune's image, name and description, with a button that opens the description editor
 * for that rune. newInstance stores a title and an image name in the fragment arguments. Once the
 * view exists, initViews reads the image name, loads the drawable with that name and wires the
 * edit button. initRuneData then fills the name and description texts from RunesDataHelper. When
 * the editor returns with request code 737 and RESULT_OK, initRuneData runs again so the edited
 * text appears.
 */
package com.zennetro.odinrunedivination.flow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.editlist.EditDescActivity;
import com.zennetro.odinrunedivination.theme.StylingHelper;
import com.zennetro.odinrunedivination.utils.ExtensionsKt;
import com.zennetro.odinrunedivination.utils.RunesDataHelper;

import java.util.HashMap;

public class FlowDescFragment extends Fragment {
    private static final String EXTRA_IMG_NAME = "EXTRA_IMG_NAME";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private String imageName;

    /**
     * Values go in the arguments Bundle, which the framework keeps when it re-creates the
     * fragment, unlike constructor parameters.
     */
    public static FlowDescFragment newInstance(String title, String imgName) {
        Bundle extra = new Bundle();
        extra.putString(EXTRA_TITLE, title);
        extra.putString(EXTRA_IMG_NAME, imgName);

        FlowDescFragment flowDescFragment = new FlowDescFragment();
        flowDescFragment.setArguments(extra);
        return flowDescFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.flow_desc_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        if (getView() == null) return;

        // Defaults to "img1" when no image name was passed. imageName must be set here, before
        // initRuneData and the click listener read it.
        imageName = requireArguments().getString(EXTRA_IMG_NAME, "img1");
        ImageView imageOfRune = getView().findViewById(R.id.imageOfRune);
        StylingHelper.setSavedColor(new ImageView[]{imageOfRune});
        // getIdentifier resolves the drawable from its name at runtime and returns 0 when no
        // drawable has that name.
        imageOfRune.setImageResource(
                getResources().getIdentifier(requireArguments().getString(EXTRA_IMG_NAME, "img1"),
                        "drawable", getView().getContext().getPackageName()));
        getView()
                .findViewById(R.id.editLayout)
                .setOnClickListener(listener -> EditDescActivity.launch(FlowDescFragment.this,
                        ExtensionsKt.extractInt(imageName), true));
        initRuneData();
    }

    private void initRuneData() {
        // The map is read under the keys "RUNE_NAME" and "RUNE_DESC"; if a key is absent,
        // HashMap.get returns null for that text.
        HashMap<String, String> descAndName =
                RunesDataHelper.INSTANCE.getDescAndNameFor(requireContext(), imageName);
        ((TextView) requireView().findViewById(R.id.nameOfRune))
                .setText(descAndName.get("RUNE_NAME"));
        ((TextView) requireView().findViewById(R.id.descriptionOfRune))
                .setText(descAndName.get("RUNE_DESC"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK reloads the texts; the image is left as it is.
        if (requestCode == 737 && resultCode == Activity.RESULT_OK) {
            initRuneData();
        }
    }
}
