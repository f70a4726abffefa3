/*
 * Builds the app's dependency graph when the process starts, binding each service interface to one
 * implementation inside a Koin module and then starting Koin with it. Every definition is a lazy
 * singleton: its lambda runs on the first request for that interface, and later requests get the
 * same instance. Definitions that call get() depend on the other bindings in this module, so any
 * type they ask for must stay registered here. Nothing can be resolved before startKoin has run at
 * the end of onCreate.
 */
package com.ixlelio

import android.app.Application
import android.content.Context
import com.ixlelio.services.business.aggregator.AggregatorService
import com.ixlelio.services.business.aggregator.AggregatorServiceImpl
import com.ixlelio.services.business.aggregator.DataAggregationService
import com.ixlelio.services.business.aggregator.DataAggregationServiceImpl
import com.ixlelio.services.business.alert.AlarmService
import com.ixlelio.services.business.alert.AlarmServiceImpl
import com.ixlelio.services.business.alert.MotionAlertService
import com.ixlelio.services.business.alert.MotionAlertServiceImpl
import com.ixlelio.services.business.detector.DetectorService
import com.ixlelio.services.business.detector.DetectorServiceImpl
import com.ixlelio.services.business.settings.SettingsService
import com.ixlelio.services.business.settings.SettingsServiceImpl
import com.ixlelio.services.business.tracking.TrackingService
import com.ixlelio.services.business.tracking.TrackingServiceImpl
import com.ixlelio.services.io.bluetooth.ble.BluetoothLowEnergyService
import com.ixlelio.services.io.bluetooth.ble.BluetoothLowEnergyServiceImpl
import com.ixlelio.services.io.motion.MotionService
import com.ixlelio.services.io.motion.MotionServiceImpl
import com.ixlelio.services.io.notification.NotificationService
import com.ixlelio.services.io.notification.NotificationServiceImpl
import com.ixlelio.services.io.ring.RingService
import com.ixlelio.services.io.ring.RingServiceImpl
import com.ixlelio.services.io.screenlocker.ScreenLockerService
import com.ixlelio.services.io.screenlocker.ScreenLockerServiceImpl
import com.ixlelio.services.io.storage.SettingsRepository
import com.ixlelio.services.io.storage.SettingsRepositoryImpl
import com.ixlelio.services.io.wifi.WifiService
import com.ixlelio.services.io.wifi.WifiServiceImpl
import com.ixlelio.services.scanning.DataCollectorService
import com.ixlelio.services.scanning.DataCollectorServiceImpl
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.dsl.module

/**
 * Class that extends the [Application] class to be able to override the [onCreate] method and
 * add a Koin context to it so other parts of the application can gain access to whatever they requires
 */
class BaseApplication : Application() {


    override fun onCreate() {
        // Android requires the superclass call, and it has to come before the Koin setup.
        super.onCreate()

        // Koin
        val appModule = module {
            // Exposes baseContext as the Context binding. The lambda reads it on first resolution,
            // when the base context is already attached, since attachment happens before onCreate.
            single<Context> {
                baseContext
            }
            // From here on, each service singleton is keyed by its interface type, so callers
            // request the interface and never name the implementation.
            single<NotificationService> {
                NotificationServiceImpl(baseContext)
            }
            single<BluetoothLowEnergyService> {
                BluetoothLowEnergyServiceImpl(baseContext)
            }
            single<WifiService> {
                WifiServiceImpl(baseContext)
            }
            single<MotionService> {
                MotionServiceImpl(baseContext)
            }
            single<SettingsRepository> {
                SettingsRepositoryImpl(baseContext)
            }
            single<SettingsService> {
                // The get() call resolves the constructor argument by its expected type from this
                // module. If that type has no definition, the failure shows up only when
                // SettingsService is first requested, not at startup.
                SettingsServiceImpl(get())
            }
            single<DetectorService> {
                // The type argument on get() pins the lookup to the SettingsService binding rather
                // than leaving it to inference.
                DetectorServiceImpl(baseContext, get<SettingsService>())
            }
            single<AggregatorService> {
                // Each get() resolves separately by its own parameter type, so both dependencies
                // must be defined in this module.
                AggregatorServiceImpl(get(), get())
            }
            single<RingService> {
                RingServiceImpl(baseContext)
            }
            single<DataAggregationService> {
                DataAggregationServiceImpl()
            }
            single<DataCollectorService> {
                DataCollectorServiceImpl()
            }
            single<TrackingService> {
                TrackingServiceImpl()
            }
            single<ScreenLockerService> {
                ScreenLockerServiceImpl(baseContext)
            }
            single<MotionAlertService> {
                MotionAlertServiceImpl(baseContext)
            }
            single<AlarmService> {
                // AlarmServiceImpl receives its single dependency through the same lazy,
                // type-based lookup.
                AlarmServiceImpl(get())
            }
        }

        // Starts the global Koin context, which may be done only once per process. That holds here
        // because Application.onCreate runs once per process.
        startKoin {
            // Android Logger
            androidLogger()
            // androidContext
            androidContext(this@BaseApplication)
            // modules
            modules(appModule)
        }
    }
}
