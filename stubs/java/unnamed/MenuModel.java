// Stand-in for appcompat's MenuBuilder, the menu a menu callback is handed.
package unnamed;

public class MenuModel {
}
