// Stand-in for FDBus's Java message class, which no registry serves; the SDK only names the type.
package ipc.fdbus;

public class FdbusMessage {
}
