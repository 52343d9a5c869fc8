package com.zennetro.odinrunedivination.runeofday;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.zennetro.odinrunedivination.R;
import com.zennetro.odinrunedivination.databinding.ActivityRuneofdayBinding;
import com.zennetro.odinrunedivination.utils.StaticMembers;

/**
 * The rune-of-the-day screen: a page for each of today's runes, the user's own day runes and,
 * last, the page that creates a new one. "extraPosition" names the page to open on.
 */
public class RuneOfDayActivity extends AppCompatActivity {

    private RuneOfDayAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRuneofdayBinding binding = ActivityRuneofdayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StaticMembers.initActionBar(getSupportActionBar());
        setTitle(R.string.runeofday_activity_title);

        adapter = new RuneOfDayAdapter(this, getSupportFragmentManager());
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setCurrentItem(getIntent().getIntExtra("extraPosition", 0), false);
    }

    /** The pages' adapter, which a page updates after it deletes or creates a day rune. */
    public RuneOfDayAdapter getAdapter() {
        return adapter;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
