/*
 * Drives the climate API end to end under Robolectric. It starts AirControlServiceStandIn and
 * builds an SoaAcManager whose ServiceListener prints connects and disconnects. It registers an
 * AcEventListener and subscribes to the on/off, temperature and blower status fields. It then
 * switches the climate on asynchronously, sets temperatures and blower level synchronously, reads
 * all three statuses back and kills the service. Everything goes to standard output; with no
 * assertions, the test fails only if a call throws.
 */
package com.welreria.example;

import com.welreria.soa.SoaAcManager;
import com.welreria.soa.SoaProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.AirControlServiceStandIn;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACBlwrLvlSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOffCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOffSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACOnOff_Enum;
import vendor.maxus.hardware.mce.ac.V1_0.HVACTemCtrl_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.HVACTemSts_Struct;
import vendor.maxus.hardware.mce.ac.V1_0.ListenEvent;
import vendor.maxus.hardware.mce.ac.V1_0.Response_Enum;

/** An app switching the climate on, setting it and reading it back, as on a head unit. */
@RunWith(RobolectricTestRunner.class)
public class AcExample {
    @Test
    public void run() {
        // the head unit's part: the climate service is up
        AirControlServiceStandIn service = AirControlServiceStandIn.start();

        // The manager takes the application context from Robolectric and a listener for profile
        // connection changes; both callbacks only print the profile number.
        SoaAcManager ac = new SoaAcManager(RuntimeEnvironment.getApplication(), new SoaProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, SoaProfile proxy) {
                System.out.println("connected to profile " + profile);
            }

            @Override
            public void onServiceDisconnected(int profile) {
                System.out.println("disconnected from profile " + profile);
            }
        });
        // The listener is registered before the listen calls below, so it is already in place when
        // any subscribed field reports.
        ac.registerAcEventListener(new SoaAcManager.AcEventListener() {
            @Override
            public void onHVACOnOffStatus(HVACOnOffSts_Struct status) {
                System.out.println("event: climate " + HVACOnOff_Enum.toString(status.HVACOnOff));
            }

            @Override
            public void onHVACTemperatureStatus(HVACTemSts_Struct status) {
                System.out.println("event: temperature driver " + status.HVACDrvTem + ", passenger " + status.HVACPassTem);
            }

            @Override
            public void onHVACBlowRateStatus(HVACBlwrLvlSts_Struct status) {
                System.out.println("event: blower level " + status.HVACBlwrLvl);
            }

            @Override
            public void onHVACOnOffCtrlCallBack(byte result) {
                System.out.println("callback: switch on " + Response_Enum.toString(result));
            }
        });
        // One listen call per status field; fields not listed here are not subscribed by this
        // example.
        ac.listen(ListenEvent.HVACOnOffSts_Field);
        ac.listen(ListenEvent.HVACTemSts_Field);
        ac.listen(ListenEvent.HVACBlwrLvlSts_Field);

        HVACOnOffCtrl_Struct on = new HVACOnOffCtrl_Struct();
        on.HVACOnOff = HVACOnOff_Enum.On;
        // No return value is read here, unlike the two synchronous requests below; the only on/off
        // request outcome printed is what onHVACOnOffCtrlCallBack receives.
        ac.HVACOnOffCtrlAsync(on);

        HVACTemCtrl_Struct temperature = new HVACTemCtrl_Struct();
        temperature.HVACDrvTem = 21.5f;
        temperature.HVACPassTem = 23f;
        // The synchronous request returns a Response_Enum byte, which toString turns into a name
        // for printing.
        System.out.println("set temperatures: " + Response_Enum.toString(ac.HVACTemCtrl(temperature)));

        HVACBlwrLvlCtrl_Struct blower = new HVACBlwrLvlCtrl_Struct();
        blower.HVACBlwrLvl = 4;
        System.out.println("set blower level: " + Response_Enum.toString(ac.HVACBlwrLvlCtrl(blower)));

        // The temperature status is fetched once into a local so both seat values come from the
        // same struct; the other two fields are read inline.
        HVACTemSts_Struct status = ac.HVACTemSts_Field();
        System.out.println("status: climate " + HVACOnOff_Enum.toString(ac.HVACOnOffSts_Field().HVACOnOff)
                + ", driver " + status.HVACDrvTem + ", passenger " + status.HVACPassTem
                + ", blower " + ac.HVACBlwrLvlSts_Field().HVACBlwrLvl);

        // the head unit's part: the climate service dies
        service.die();
    }
}
