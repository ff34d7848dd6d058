// Stand-in for NeoForge's loader and the game client: loads the mod as NeoForge would, then plays one short session.
package net.neoforged.fml.loading;

import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.GeoItem;

public class Launcher {
    private static IEventBus modBus;
    private static ModContainer container;
    public static EntityRenderersEvent.RegisterRenderers renderers;

    /**
     * Loads the mod named in META-INF/neoforge.mods.toml on the client, once: its @Mod classes, its
     * subscribers' listeners and the registry, payload, renderer and client-setup events. otherMods
     * are marked as installed too.
     */
    public static ModContainer load(String... otherMods) throws Exception {
        for (String other : otherMods) ModList.get().add(other);
        if (container != null) return container;
        Path root = Path.of(Launcher.class.getResource("/META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
        Matcher ids = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/neoforge.mods.toml")));
        ids.find();
        String modId = ids.group(1);
        // Only the first modId gets a container and its classes; later ids in the file are just
        // marked loaded, where NeoForge loads each mod.
        do ModList.get().add(ids.group(1)); while (ids.find());

        modBus = BusBuilder.builder().build();
        container = new ModContainer(modId);
        List<Class<?>> common = new ArrayList<>(), client = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                Class<?> type = Class.forName(name, false, Launcher.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                if (mod != null && mod.value().equals(modId)) (mod.dist().length == 1 ? client : common).add(type);
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    modBus.register(type);
                }
            }
        }
        common.addAll(client);
        for (Class<?> type : common) construct(type);

        // Posts RegisterEvent for these four registries only; NeoForge fires it for every
        // registry.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE)) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        renderers = modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new FMLClientSetupEvent());
        return container;
    }

    private static void construct(Class<?> type) throws Exception {
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> param = constructor.getParameterTypes()[i];
            args[i] = param == IEventBus.class ? modBus : param == ModContainer.class ? container : Dist.CLIENT;
        }
        constructor.newInstance(args);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args) throws Exception {
        ModContainer mod = load();
        String modId = mod.getModId();
        System.out.println("Loaded mod " + modId);
        System.out.println("Mods screen > " + modId + " > Config opens "
                + mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null).getClass().getSimpleName());

        ClientLevel clientLevel = new ClientLevel();
        Minecraft.getInstance().level = clientLevel;
        renderers.entityRenderers.forEach((type, provider) -> {
            ((EntityRenderer) provider.create(new EntityRendererProvider.Context())).render(type.create(clientLevel));
            System.out.println("Rendered entity " + BuiltInRegistries.ENTITY_TYPE.getKey(type) + " with " + provider.create(new EntityRendererProvider.Context()).getClass().getSimpleName());
        });
        renderers.blockEntityRenderers.forEach((type, provider) -> {
            BlockEntityRenderer renderer = provider.create(new BlockEntityRendererProvider.Context());
            renderer.render(((BlockEntityType<?>) type).create(BlockPos.ZERO, type.getValidBlocks().iterator().next().defaultBlockState()));
            System.out.println("Rendered block entity " + BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type) + " with " + renderer.getClass().getSimpleName());
        });
        for (Item item : BuiltInRegistries.ITEM.values()) {
            if (item instanceof GeoItem geoItem) geoItem.createGeoRenderer(provider -> {
                provider.getGeoItemRenderer().renderByItem(new ItemStack(item));
                System.out.println("Rendered item " + BuiltInRegistries.ITEM.getKey(item) + " with " + provider.getGeoItemRenderer().getClass().getSimpleName());
            });
        }

        System.out.println("-- Session: a server level with a client --");
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level, Minecraft.getInstance().getUser().getName());
        player.setPos(1.5, 64, 1.5);
        level.addNewPlayer(player);
        BlockPos source = new BlockPos(0, 64, 0);
        BlockPos wire = new BlockPos(1, 64, -1);
        level.setBlock(source, Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
        level.setBlock(wire, Blocks.REDSTONE_WIRE.defaultBlockState(), 3);
        System.out.println("Redstone block at " + source + ", redstone wire at " + wire);

        Item stripItem = BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(modId, "power_strip"));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(stripItem));
        stripItem.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, source, Direction.EAST));
        Entity strip = level.getEntitiesOfClass(Entity.class, new AABB(source.relative(Direction.EAST))).stream()
                .filter(e -> e != player).findFirst().orElseThrow();
        System.out.println("Placed " + BuiltInRegistries.ENTITY_TYPE.getKey(strip.getType()) + " at " + strip.blockPosition()
                + "; items left in hand: " + player.getMainHandItem().getCount());

        for (int i = 0; i < 20; i++) level.tick();
        System.out.println("After 20 ticks (connection scan), switch on with an empty hand:");
        strip.interact(player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 5; i++) level.tick();
        System.out.println("Redstone wire power: " + level.getBlockState(wire).getValue(RedStoneWireBlock.POWER));

        Entity copy = clientLevel.getEntity(strip.getId());
        ((EntityRenderer) renderers.entityRenderers.get(strip.getType()).create(new EntityRendererProvider.Context())).render(copy);
        StringBuilder animations = new StringBuilder();
        ((GeoAnimatable) copy).getAnimatableInstanceCache().getManagerForId(copy.getId()).getAnimationControllers()
                .forEach((name, controller) -> animations.append(' ').append(name).append('=')
                        .append(controller.getCurrentRawAnimation().getAnimationStages().get(0).animationName()));
        System.out.println("Client copy animations:" + animations);

        System.out.println("Empty-hand hit:");
        strip.hurt(level.damageSources().playerAttack(player), 1.0F);
        System.out.println("Player health: " + player.getHealth());

        System.out.println("Sneak + empty-hand use:");
        player.setShiftKeyDown(true);
        strip.interact(player, InteractionHand.MAIN_HAND);
        System.out.println("Strip removed: " + strip.isRemoved() + "; inventory slot 0: "
                + BuiltInRegistries.ITEM.getKey(player.getInventory().items.get(0).getItem()));
    }
}
