/*
 * A vertical container that builds one widget per custom field definition, filled from stored
 * values keyed by field number. initializeContainer turns a list of CustomField values into a
 * number-to-text map and rebuilds the views in definition order. The value getters then read that
 * map back from the live widgets. It also writes the definitions and the raw texts into the saved
 * instance state, so rotation or recreation rebuilds the same fields with the text the user typed.
 */
package com.fenverex.timr.ui.customfields;

import androidx.core.os.BundleCompat;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.fenverex.timr.R;
import com.fenverex.timr.data.model.CustomField;
import com.fenverex.timr.data.model.CustomFieldDefinition;
import com.fenverex.timr.data.model.CustomFieldsForRecordType;
import com.fenverex.timr.databinding.CustomfieldContainerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class CustomFieldContainer extends LinearLayout {
    /**
     * Holds the definitions that drive the view rebuild; its order decides the on-screen order of
     * the fields.
     */
    private List<? extends CustomFieldDefinition> customFieldDefinitionList;
    /**
     * Tracks the field widgets currently shown, kept in step with binding.container by
     * updateViews. Dividers appear in the container but not in this list.
     */
    List<CustomFieldBaseView> customFieldViews;
    private CustomfieldContainerBinding binding;

    public CustomFieldContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        customFieldDefinitionList = new ArrayList<>();
        customFieldViews = new ArrayList<>();
        initializeLayout();
    }

    /**
     * Picks the widget class from the definition's field type. A field number with no matching
     * definition adds nothing, not even a divider.
     */
    private void addCustomFieldLayout(int fieldNumber, String value, boolean addDivider) {
        CustomFieldDefinition customFieldDefinition = getCustomFieldDefinitionByFieldNumber(fieldNumber);
        if (customFieldDefinition != null) {
            CustomFieldBaseView customFieldBaseView = null;
            if (customFieldDefinition.getFieldType().equals(CustomFieldsForRecordType.STRING)) {
                customFieldBaseView = new CustomFieldStringView(getContext(), fieldNumber, value, customFieldDefinition);

            }
            if (customFieldDefinition.getFieldType().equals(CustomFieldsForRecordType.OPTIONS)) {
                customFieldBaseView = new CustomFieldListView(getContext(), fieldNumber, value, customFieldDefinition);
            }

            if (customFieldDefinition.getFieldType().equals(CustomFieldsForRecordType.NUMBER)) {
                customFieldBaseView = new CustomFieldNumberView(getContext(), fieldNumber, value, customFieldDefinition);
            }

            if (customFieldDefinition.getFieldType().equals(CustomFieldsForRecordType.CHECKBOX)) {
                customFieldBaseView = new CustomFieldCheckboxView(getContext(), fieldNumber, value, customFieldDefinition);
            }

            binding.container.addView(customFieldBaseView);
            customFieldViews.add(customFieldBaseView);
            // The caller passes false for the last definition, so dividers only appear between
            // fields.
            if (addDivider) {
                binding.container.addView(getDividerView());
            }
        }
    }

    /**
     * Linear search that returns the first definition with this number, so if two share a number
     * only the earlier one is ever used.
     */
    private CustomFieldDefinition getCustomFieldDefinitionByFieldNumber(int fieldNumber) {
        for (CustomFieldDefinition customFieldDefinition : customFieldDefinitionList) {
            if (customFieldDefinition.getFieldNumber() == fieldNumber) {
                return customFieldDefinition;
            }
        }
        return null;
    }

    /**
     * Used only for saving state; it maps each widget's raw view text by field number. If two
     * widgets share a number, the later one wins.
     */
    private TreeMap<Integer, String> getCustomFieldValueMap() {
        TreeMap<Integer, String> customFieldValueMap = new TreeMap<>();
        for (CustomFieldBaseView customFieldBaseView : customFieldViews) {
            customFieldValueMap.put(customFieldBaseView.getFieldNumber(), customFieldBaseView.getViewText());
        }
        return customFieldValueMap;
    }

    private View getDividerView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.view_divider, binding.container, false);
    }

    private void initializeLayout() {
        binding = CustomfieldContainerBinding.inflate((LayoutInflater.from(getContext())), this, true);
    }

    /**
     * Rebuilds everything from scratch, first clearing both the container and the tracking list so
     * no stale widgets survive a second initialisation.
     */
    private void updateViews(TreeMap<Integer, String> fieldValueMap) {
        binding.container.removeAllViews();
        customFieldViews.clear();

        // Example: with three definitions, i = 0 and i = 1 get a divider after them and i = 2 does
        // not.
        for (int i = 0; i < customFieldDefinitionList.size(); i++) {
            CustomFieldDefinition customFieldDefinition = customFieldDefinitionList.get(i);
            // A definition with no stored value gets null, which each widget handles as an empty
            // or unchecked field.
            String fieldValue = fieldValueMap.get(customFieldDefinition.getFieldNumber());
            addCustomFieldLayout(
                    customFieldDefinition.getFieldNumber(),
                    fieldValue,
                    i < customFieldDefinitionList.size() - 1);
        }
        // With no definitions, the whole base layout is hidden rather than left as an empty
        // section.
        binding.containerBaseLayout.setVisibility(customFieldDefinitionList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public List<? extends CustomFieldDefinition> getCustomFieldDefinitionList() {
        return customFieldDefinitionList;
    }

    /**
     * Returns a new list holding only the free-text widgets, in display order.
     */
    public List<CustomFieldStringView> getCustomFieldStringViews() {
        return customFieldViews.stream().filter(e -> e instanceof CustomFieldStringView)
                .map(e -> (CustomFieldStringView) e)
                .collect(Collectors.toList());
    }

    /**
     * Uses getValue, so number fields come back normalised, while other types return their view
     * text. Invalid entries are included.
     */
    public Map<Integer, String> getCustomFieldValues() {
        Map<Integer, String> result = new HashMap<>(customFieldDefinitionList.size());
        for (CustomFieldBaseView customFieldView: customFieldViews) {
            result.put(customFieldView.getFieldNumber(), customFieldView.getValue());
        }
        return result;
    }

    /**
     * Same as getCustomFieldValues, but skips any widget whose definition rejects its current
     * text.
     */
    public Map<Integer, String> getValidCustomFieldValues() {
        Map<Integer, String> result = new HashMap<>(customFieldDefinitionList.size());
        for (CustomFieldBaseView customFieldView: customFieldViews) {
            if (customFieldView.isValid()) {
                result.put(customFieldView.getFieldNumber(), customFieldView.getValue());
            }
        }
        return result;
    }

    /**
     * If several CustomField entries share a field number, the last one wins. Values whose number
     * has no definition are dropped when the views are built.
     */
    public void initializeContainer(List<CustomField> customFieldList, List<? extends CustomFieldDefinition> customFieldDefinitionList) {
        TreeMap<Integer, String> fieldValueMap = new TreeMap<>();
        for (CustomField customField : customFieldList) {
            fieldValueMap.put(customField.getFieldNumber(), customField.getValue());
        }

        this.customFieldDefinitionList = customFieldDefinitionList;
        updateViews(fieldValueMap);
    }

    /**
     * Only a Bundle produced by onSaveInstanceState is unpacked. Any other state goes straight to
     * the superclass.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            // The values were saved as a HashMap, the Serializable type, so they are wrapped in a
            // TreeMap again to fit updateViews.
            TreeMap<Integer, String> customFieldValueMap =   new TreeMap<>((Map) BundleCompat.getSerializable(bundle, "customFieldList", HashMap.class));

            customFieldDefinitionList = BundleCompat.getParcelableArrayList(bundle, "customFieldDefinitionList", CustomFieldDefinition.class);
            Parcelable superState = BundleCompat.getParcelable(bundle, "superState", Parcelable.class);

            // The fields are rebuilt before super restores its own state, using the saved
            // definitions rather than any set earlier.
            updateViews(customFieldValueMap);
            super.onRestoreInstanceState(superState);
            return;
        }

        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        // The raw view text is saved rather than getValue, so on restore each widget is seeded
        // with exactly what the user saw.
        bundle.putSerializable("customFieldList", new HashMap<Integer, String>(getCustomFieldValueMap()));
        // putParcelableArrayList needs an ArrayList of Parcelable items, so the list is copied,
        // and definitions must be Parcelable.
        bundle.putParcelableArrayList("customFieldDefinitionList", new ArrayList<>(customFieldDefinitionList));

        return bundle;
    }
}
