/*
 * Supplies UserService by a Router2 lookup on each invoke, wherever a no-argument factory function
 * is expected.
 */
package com.fendevan.template.ui.preview

import app.router.Router2
import app.user.UserService

object UserServiceInitializer : () -> UserService {
    override fun invoke(): UserService {
        return Router2.service(UserService::class.java).get()
    }
}
