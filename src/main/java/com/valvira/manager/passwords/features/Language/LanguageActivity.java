/*
 * Settings screen for changing the app language. It shows eight fixed languages with the saved one
 * marked, and on confirm it stores a newly chosen language and opens MainActivity. Confirmation
 * reads the isSelected flag on each LanguageItem, so the choice has to be recorded on the items
 * themselves.
 */
package com.valvira.manager.passwords.features.Language;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.BaseActivity;
import app.ui.binding.ActivityLanguageBinding;

import com.valvira.manager.passwords.features.main.MainActivity;

import utils.LanguageSettings;

import java.util.ArrayList;
import java.util.List;

import language.LanguageAdapter;
import language.LanguageItem;

public class LanguageActivity extends BaseActivity<ActivityLanguageBinding> {

    List<LanguageItem> languageList;

    /**
     * Overrides the default without calling super, so back just closes this screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @NonNull
    @Override
    public ActivityLanguageBinding createBinding() {
        return ActivityLanguageBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        initLanguageList();

        binding.backButton.setOnClickListener(this::onBackClicked);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The selection callback does nothing. Picking a row only changes state held by the
        // adapter and the items until confirm is pressed.
        LanguageAdapter languageAdapter = new LanguageAdapter(languageList, LanguageActivity::onLanguageSelected, this);

        languageAdapter.setSelectedLanguage(LanguageSettings.getLanguage(getBaseContext()));
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(languageAdapter);
        binding.setLangButton.setOnClickListener(this::onConfirmClicked);
    }

    private static void onLanguageSelected(String languageCode) {
    }

    /**
     * The order here is the order shown on screen. The saved language keeps its place and is not
     * moved to the top.
     */
    private void initLanguageList() {
        languageList = new ArrayList<>();

        languageList.add(new LanguageItem("English", "en"));
        languageList.add(new LanguageItem("Portuguese", "pt"));
        languageList.add(new LanguageItem("Spanish", "es"));
        languageList.add(new LanguageItem("German", "de"));
        languageList.add(new LanguageItem("French", "fr"));
        languageList.add(new LanguageItem("Chinese", "zh"));
        languageList.add(new LanguageItem("Hindi", "hi"));
        languageList.add(new LanguageItem("Indonesia", "in"));

    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * finish does not leave the loop, so every item is checked. Any selected item whose code
     * differs from the saved one is stored and MainActivity is started, and the screen closes
     * either way. For example, with "en" saved and "fr" selected, "fr" is stored and MainActivity
     * opens.
     */
    private void onConfirmClicked(View view) {
        for (LanguageItem item : languageList) {
            if (item.isSelected() && !item.getCode().equals(LanguageSettings.getLanguage(getBaseContext()))) {
                LanguageSettings.setLanguage(getBaseContext(), item.getCode());
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else finish();
        }
    }

    @Override
    public void setupListeners() {
    }

    @Override
    public void initData() {
    }
}
