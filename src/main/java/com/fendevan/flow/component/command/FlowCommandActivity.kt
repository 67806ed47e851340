package com.fendevan.flow.component.command

import com.fendevan.common.component.command.BasicCommandHandler
import com.fendevan.common.component.command.CommandHandlerFactory
import router.Router
import vlog.command.CommandActivity

/**
 * The app's command screen, which a push notification's tap opens: its "command" extra goes to the
 * handler that the app's CommandHandlerFactory (DRouter) makes for this screen, with progress and toasts.
 */
class FlowCommandActivity : CommandActivity<BasicCommandHandler>() {

    override fun createCommandHandler(): BasicCommandHandler =
        Router.service(CommandHandlerFactory::class.java).get().createCommandHandler(this, 3, null, null, null)
}
