/*
 * Base activity that reads a command string from the launching intent and passes it to a handler
 * built by the subclass. It finishes at once when the intent is null or the command is null or
 * empty.
 */
package vlog.command

import android.os.Bundle
import com.fendevan.common.R
import com.fendevan.common.component.command.BasicCommandHandler
import com.fendevan.vlog.base.PlainBaseActivity
import dagger.android.AndroidInjection

public abstract class CommandActivity<V: BasicCommandHandler> : PlainBaseActivity() {

    /**
     * Set only after a non-empty command arrives in onCreate; reading it before then throws.
     */
    private lateinit var taldaLiaHandler : V

    override fun getLayoutId(): Int {
        return R.layout.activity_vn_command_content_container
    }

    abstract fun createCommandHandler() : V

    protected override fun onViewReady() {
        super.onViewReady()
        AndroidInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent == null) {
            finish()
            return
        }
        val command: String? = intent.getStringExtra("command")
        if (command.isNullOrEmpty()) {
            finish()
            return
        }
        // Created only after the command check passes, so createCommandHandler never runs for an
        // activity that is finishing.
        taldaLiaHandler = createCommandHandler()
        taldaLiaHandler.handleCommand(command)
    }

    companion object

}
