package com.zennetro.odinrunedivination.runeofday;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.databinding.ActivityRuneofdayBinding;
import com.zennetro.odinrunedivination.theme.StylingHelper;

/**
 * The rune-of-day screen: pages through today's runes (RuneOfDayFragment) and the page that
 * creates a new one (CreateRuneOfDay). "extraPosition" picks the first page shown.
 */
public class RuneOfDayActivity extends AppCompatActivity {
    private RuneOfDayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(StylingHelper.getCurrentThemeFlow());
        super.onCreate(savedInstanceState);
        ActivityRuneofdayBinding binding = ActivityRuneofdayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new RuneOfDayAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("extraPosition", 0), false);
        setResult(RESULT_OK);
    }

    /** The pager's adapter, which the pages reload after adding or deleting a rune. */
    public RuneOfDayAdapter getAdapter() {
        return adapter;
    }
}
