package net.minecraftforge.fml.loading;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

/**
 * Stand-in for Forge's launcher: sets the side and config directory, then constructs the class annotated with the
 * mod id from META-INF/mods.toml. Usage: client|server [--gameDir DIR].
 */
public final class ForgeLauncher {

    public static void main(String[] args) throws Exception {
        FMLEnvironment.dist = args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        FMLPaths.CONFIGDIR.path = Path.of(args.length > 2 ? args[2] : ".").resolve("config");
        String modId;
        try (InputStream in = ForgeLauncher.class.getResourceAsStream("/META-INF/mods.toml")) {
            modId = new String(in.readAllBytes()).replaceAll("(?s).*modId\\s*=\\s*\"([^\"]*)\".*", "$1");
        }
        Path root = Path.of(ForgeLauncher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(file -> file.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, ForgeLauncher.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getDeclaredConstructor().newInstance();
                    System.out.println("Constructed mod " + modId + " (" + name + ") on " + FMLEnvironment.dist);
                }
            }
        }
    }
}
