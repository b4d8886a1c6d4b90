/*
 * At start-up, stores the App as inst and builds a DiscordClient on the webhook URL resource;
 * reading either before onCreate throws.
 */
package com.galderen.xtoy

import android.app.Application

import com.galderen.xtoy.discord.DiscordClient

class App : Application() {
    lateinit var discordClient: DiscordClient
        private set

    override fun onCreate() {
        super.onCreate()
        inst = this
        discordClient = DiscordClient(getString(R.string.discord_webhook_url))
    }

    companion object {
        lateinit var inst: App
            private set
    }
}
