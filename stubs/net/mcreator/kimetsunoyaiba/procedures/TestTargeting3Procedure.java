// Stand-in for net.mcreator.kimetsunoyaiba.procedures.TestTargeting3Procedure (Kimetsu no Yaiba): whether a KnY mob may target demons: always.
package net.mcreator.kimetsunoyaiba.procedures;

public class TestTargeting3Procedure {
    public static boolean execute() {
        return true;
    }
}
