// Stand-in for FDBus's Java subscription item, which no registry serves; the SDK only names the type.
package ipc.fdbus;

public class SubscribeItem {
}
