// Stand-in for the vehicle HAL's property value type, named by the SDK and not read.
package android.hardware.automotive.vehicle.V2_0;

public class VehiclePropValue {
}
