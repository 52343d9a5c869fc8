package com.zennetro.odinrunedivination.editlist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zennetro.odinrunedivination.databinding.ActivityEditDescBinding
import com.zennetro.odinrunedivination.db.SQLiteMain
import com.zennetro.odinrunedivination.theme.StylingHelper
import com.zennetro.odinrunedivination.utils.RunesDataHelper
import com.zennetro.odinrunedivination.utils.setImageByRuneId

/**
 * Edits the user's own description of one rune (extra "rune_num"). The text starts as the rune's
 * current meaning (the user's own text if one is kept, else the meanings database's); on leaving,
 * a changed, non-blank text is kept in the CustomDesc table, where RunesDataHelper.getDescAndNameFor
 * reads it wherever that rune's meaning is shown, and the result is RESULT_OK.
 */
class EditDescActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditDescBinding
    private var runeNum = -1
    private var loadedDesc = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(StylingHelper.getCurrentTheme())
        super.onCreate(savedInstanceState)
        binding = ActivityEditDescBinding.inflate(layoutInflater)
        setContentView(binding.root)

        runeNum = intent.getIntExtra(EXTRA_RUNE_NUM, -1)
        val runeData = RunesDataHelper.getDescAndNameFor(this, runeNum)
        title = runeData[RunesDataHelper.HASH_RUNE_NAME]
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.editRuneImage.apply {
            StylingHelper.setSavedColor(arrayOf(this))
            setImageByRuneId(runeNum)
        }
        loadedDesc = runeData[RunesDataHelper.HASH_RUNE_DESC] ?: ""
        if (savedInstanceState == null) binding.editDesc.setText(loadedDesc)

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = saveAndFinish()
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        saveAndFinish()
        return true
    }

    /** Keeps the text if it was changed and is not blank, then closes the screen. */
    private fun saveAndFinish() {
        val newDesc = binding.editDesc.text.toString()
        if (newDesc != loadedDesc && newDesc.isNotBlank()) {
            SQLiteMain.getINSTANCE(this).saveDescForRune(runeNum, newDesc)
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    companion object {
        private const val EXTRA_RUNE_NUM = "rune_num"

        /** The request code whose RESULT_OK makes the caller reload the shown meaning. */
        const val REQUEST_EDIT = 737

        private fun intent(context: Context, runeNum: Int) =
            Intent(context, EditDescActivity::class.java).putExtra(EXTRA_RUNE_NUM, runeNum)

        /** Opens the editor for runeNum; with forResult the caller hears of a change (REQUEST_EDIT). */
        @JvmStatic
        fun launch(activity: Activity, runeNum: Int, forResult: Boolean) {
            if (forResult) activity.startActivityForResult(intent(activity, runeNum), REQUEST_EDIT)
            else activity.startActivity(intent(activity, runeNum))
        }

        /** As launch(Activity, ...), with the result delivered to the fragment. */
        @JvmStatic
        fun launch(fragment: Fragment, runeNum: Int, forResult: Boolean) {
            if (forResult) fragment.startActivityForResult(intent(fragment.requireContext(), runeNum), REQUEST_EDIT)
            else fragment.startActivity(intent(fragment.requireContext(), runeNum))
        }
    }
}
