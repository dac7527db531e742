/*
 * Implements the library's BeaconConsumer for the monitor: bind and unbind requests go through the
 * monitor's application. The connect callback is the only code that sets the monitor's connected
 * flag to true, which isStarted then reports.
 */
package com.privalio.ibeacon;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.RemoteException;
import android.util.Log;

import org.altbeacon.beacon.BeaconConsumer;

/**
 * Binds the library's beacon service through the application, starts ranging and monitoring once
 * it connects, and marks the monitor as started.
 */
class ServiceConsumer implements BeaconConsumer {
    final BeaconMonitor monitor;

    ServiceConsumer(BeaconMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onBeaconServiceConnect() {
        // Set before ranging starts so the first ranging results reach RangeListener.
        monitor.beaconManager.setRangeNotifier(monitor.rangeNotifier);
        try {
            // Uses the region built in setupBeaconManager, which always runs before the first
            // bind.
            monitor.beaconManager.startRangingBeaconsInRegion(monitor.region);
            monitor.beaconManager.startMonitoringBeaconsInRegion(monitor.region);
            // Set only after both start calls succeed; on RemoteException it stays false, so a
            // later start takes the restart path and binds or monitors again.
            monitor.connected = true;
            Log.i(BeaconMonitor.TAG, "Beacon Service Connected");
        } catch (RemoteException e) {
            e.printStackTrace();
            monitor.connected = false;
            Log.e(BeaconMonitor.TAG, "Beacon Service can not Connect");
        }
    }

    @Override
    public boolean bindService(Intent intent, ServiceConnection serviceConnection, int i) {
        return monitor.application.bindService(intent, serviceConnection, i);
    }

    @Override
    public void unbindService(ServiceConnection serviceConnection) {
        monitor.application.unbindService(serviceConnection);
    }

    @Override
    public Context getApplicationContext() {
        return monitor.application;
    }
}
