package app.player;

import android.content.Context;

import androidx.lifecycle.x0_2;

import b7.i_2;

import app.flutter.plugin.a_2;
import app.flutter.plugin.b_2;

import gi.f_2;

import io.flutter.embedding.engine.FlutterEngine;

public class JustAudioPlugin implements b_2 {
    public i_2 channel;
    public x0_2 handler;
    @Override
    public final void onAttachedToEngine(a_2 binding) {
        Context context = binding.a;
        f_2 messenger = binding.c;

        this.handler = new x0_2(
                context, messenger
        );
        this.channel = new i_2(
                messenger,
                "com.example.just_audio.methods"
        );
        // Calls on this channel go to the handler until detach clears the link.
        this.channel.L(this.handler);

        FlutterEngine engine = binding.b;
        PluginDisposer disposer = new PluginDisposer(0, this);
        // The engine can then release this plugin's handler through PluginDisposer kind 0.
        engine.v.add(disposer);
    }

    @Override
    public final void onDetachedFromEngine(a_2 binding) {
        this.handler.u();
        this.handler = null;
        this.channel.L(null);
    }
}
